package app.lantaren.mike

import android.view.View
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser

interface SeatLayout {
    /**
     * Both the list and its entries may be null; callers skip null seats.
     */
    fun getSeats(): List<LantaRenSeat?>?

    fun createSeats(seats: List<LantaRenSeat?>?, listener: SeatClickListener?): View?

    fun refresh()

    fun refreshSpecialSeat(seat: LantaRenSeat?, isAdd: Boolean, user: LantaRenSeat?)

    fun updateSeats(seats: List<LantaRenSeat?>?)

    fun updateNickname(index: Int, nickname: String?)

    /**
     * Returns null when no view exists for the position, so callers check it.
     */
    fun getSeatView(position: Int): View?

    fun getSeatUser(index: Int): LantaRenUser?

    fun clear()

    fun synFacePoll()

    fun release()

}
