/*
 * Five-seat provider variant with its own layout and view type that shows seat numbers, keeping
 * the parent's drawing.
 */
package app.seat

import cn.ixririo.dbeat.R

class FiveModeMcSeatProvider : FiveModeSeatProvider() {
    override fun viewType(): Int {
        return 2
    }
    override fun layout(): Int {
        return R.layout.item_voice_room_seat_five_mode_mc
    }
    override fun showSeatNumber(): Boolean {
        return true
    }
    override fun showHeartRate(): Boolean = false
}
