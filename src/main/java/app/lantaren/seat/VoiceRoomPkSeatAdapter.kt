/*
 * Supplies a read-only seat layout in which every seat index uses the same PK seat layout
 * resource.
 */
package app.lantaren.seat

import cn.ixririo.dbeat.R
import lantaren.seat.SeatViewManager

class VoiceRoomPkSeatAdapter : SeatViewManager() {
    override fun isEditable(): Boolean {
        return false
    }

    override fun getSeatLayoutRes(index: Int): Int {
        return R.layout.item_voice_room_pk_seat
    }

}
