package app.lantaren.mike

import cn.lannenia.im.lantaren.model.LantaRenSeat

/**
 * Both callbacks receive the seat together with its position.
 */
interface SeatClickListener {
    fun onSeatClick(seat: LantaRenSeat, position: Int)
    fun onSeatLongClick(seat: LantaRenSeat, position: Int)
}
