package app.lantaren.mike

import android.view.View
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser

interface SeatLayout {
    /**
     * Both the list and its entries may be null; callers skip null seats.
     */
    fun getSeats(): List<LantaRenSeat?>?

    fun bindSeats(seats: List<LantaRenSeat>?, seatAction: SeatClickListener): View?

    fun refreshLayout()

    fun replaceSeat(seat: LantaRenSeat, isAdd: Boolean, user: LantaRenSeat?)

    fun updateSeats(seats: List<LantaRenSeat>?)

    fun setSeatTitle(index: Int, payload: String)

    /**
     * Returns null when no view exists for the position, so callers check it.
     */
    fun getSeatView(position: Int): View?

    fun getSeatUser(index: Int): LantaRenUser?

    fun clear()

    fun showSeatFrames()

    fun recycleSeats()

}
