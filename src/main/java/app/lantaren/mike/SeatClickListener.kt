/*
 * Callback contract for a tap or long press on a voice-room seat, given with its position.
 */
package app.lantaren.mike

import cn.lannenia.im.lantaren.model.VoiceRoomSeat

interface SeatClickListener {
    fun onSeatClick(seat: VoiceRoomSeat, position: Int)
    fun onSeatLongClick(seat: VoiceRoomSeat, position: Int)
}
