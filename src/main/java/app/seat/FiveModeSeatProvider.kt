/*
 * Supplies the seat item for a five-seat layout: after the base provider binds a seat, convert
 * repaints its background and, when seat.isOn is false, its state image, with position 0, position
 * 1 and all later positions each getting their own artwork.
 */
package app.seat

import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import com.lannenia.base.adapter.DefaultViewHolder

/***
 * 5人图
 */
open class FiveModeSeatProvider : VoiceRoomSeatProvider() {
    /**
     * Distinct from the value 2 returned by FiveModeMcSeatProvider.
     */
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_voice_room_seat_five_mode
    }

    override fun showSeatNumber(): Boolean = false

    override fun showHeartRate(): Boolean = false

    override fun convert(viewHolder: DefaultViewHolder, seat: VoiceRoomSeat, position: Int) {
        super.convert(viewHolder, seat, position)
        val bgSeatView: ImageView?  = viewHolder.getView(R.id.bg_seat_iv)
        // Views are nullable, so layouts lacking bg_seat_iv are skipped; resource 0 at position 0
        // clears the image, position 1 gets gold and any later position, e.g. 4, silver.
        bgSeatView?.let {
            it.setImageResource(
                when (position) {
                    0 -> {
                        0
                    }
                    1 -> {
                        R.drawable.seat_bg_gold
                    }
                    else -> {
                        R.drawable.seat_bg_silver
                    }
                }
            )
        }

        // 未上麦时的座位状态图
        if(!seat.isOn){
            val stateView:ImageView?  = viewHolder.getView(R.id.iv_seat_state)
            stateView?.let {
                it.setImageResource(
                    // 3 表示座位已关闭
                    if(seat.status == 3){
                        when (position) {
                            0 -> {
                                R.drawable.close_seat_bg
                            }
                            1 -> {
                                R.drawable.close_seat_bg_five_gold
                            }
                            else -> {
                                R.drawable.close_seat_bg_five_silver
                            }
                        }
                    }else{
                        when (position) {
                            0 -> {
                                R.drawable.empty_seat_bg
                            }
                            1 -> {
                                R.drawable.empty_seat_bg_gold
                            }
                            else -> {
                                R.drawable.empty_seat_bg_silver
                            }
                        }
                    }
                )
            }
        }
    }
}
