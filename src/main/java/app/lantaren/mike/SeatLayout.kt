/*
 * Contract for a seat grid: binding seat data and click callbacks, updating or replacing seats,
 * and exposing seats, users and seat views by index, as the seat helpers require.
 */
package app.lantaren.mike

import android.view.View
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser

interface SeatLayout {
    fun getSeats(): List<VoiceRoomSeat?>?

    fun bindSeats(seats: List<VoiceRoomSeat>?, seatAction: SeatClickListener): View?

    fun refreshLayout()

    fun replaceSeat(seat: VoiceRoomSeat, isAdd: Boolean, user: VoiceRoomSeat?)

    fun updateSeats(seats: List<VoiceRoomSeat>?)

    fun setSeatTitle(index: Int, payload: String)

    fun getSeatView(position: Int): View?

    fun getSeatUser(index: Int): VoiceRoomUser?

    fun clear()

    fun showSeatFrames()

    fun recycleSeats()

}
