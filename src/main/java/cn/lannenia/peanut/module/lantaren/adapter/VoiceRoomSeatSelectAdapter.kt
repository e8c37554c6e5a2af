/*
 * Shows the room's seats for selection. Each row gets the seat name, the occupant's avatar or an
 * empty-seat icon, and a selected marker. A full bind goes through convert, while a REFRESH_SELECT
 * payload redraws only the marker, so toggling selection does not reload avatars. Taps on the
 * avatar or the seat icon reach the item-child click listener.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.annotation.SuppressLint

import cn.ixririo.dbeat.R
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.lantaren.model.VoiceRoomSeat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class VoiceRoomSeatSelectAdapter(list: ArrayList<VoiceRoomSeat>?) :
        BaseQuickAdapter<VoiceRoomSeat, DefaultViewHolder>(R.layout.item_voice_room_seat, list) {

    override fun convert(viewHolder: DefaultViewHolder, seat: VoiceRoomSeat) {

        val user = seat.user
        val mAvatarView = viewHolder.getView<AvatarView>(R.id.iv_avatar)

        // An occupied seat shows the avatar and hides the seat icon. An empty seat makes the
        // avatar INVISIBLE, keeping its space, and shows the seat icon. lottie_active is made
        // invisible in both cases.
        if (seat.isOn) {
            viewHolder
                    .setVisible(R.id.iv_avatar, true)
                    .setVisible(R.id.lottie_active, false)
                    .setText(R.id.tv_nick, getSeatName(seat.index))
                    .setGone(R.id.iv_seat_state, false)
            // A missing avatar or avatar_dress is passed as an empty string.
            mAvatarView.loadAvatarWithFallback(user?.avatar ?: "", user?.avatar_dress ?: "")
        } else {
            viewHolder
                    .setVisible(R.id.iv_avatar, false)
                    .setVisible(R.id.lottie_active, false)
                    .setText(R.id.tv_nick, getSeatName(seat.index))
                    .setVisible(R.id.iv_seat_state, true)
                    .setImageResource(R.id.iv_seat_state, R.drawable.icon_room_seat)
        }

        // setGone shows iv_selected when passed true and removes it from layout when passed false.
        if (seat.select) {
            viewHolder.setGone(R.id.iv_selected, true)
        } else {
            viewHolder.setGone(R.id.iv_selected, false)
        }
        viewHolder.addOnClickListener(R.id.iv_seat_state, R.id.iv_avatar)
    }

    /**
     * Runs for partial updates. Each payload is checked: REFRESH_SELECT redraws only the marker,
     * and any other payload is ignored. A null seat leaves the marker as it was.
     */
    @SuppressLint("SetTextI18n")
    override fun convertPayloads(helper: DefaultViewHolder, seat: VoiceRoomSeat?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, seat, payloads)
        for (item in payloads) {
            when (item) {
                "REFRESH_SELECT" -> {
                    seat?.run {
                        if (select) {
                            helper.setGone(R.id.iv_selected, true)
                        } else {
                            helper.setGone(R.id.iv_selected, false)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }


    /**
     * A negative index gives an empty name, 0 gives the host label, and any other index is
     * formatted into seat_num; index 3 yields that string with 3 filled in.
     */
    private fun getSeatName(index: Int): String {
        if (index < 0) return ""
        return if (index == 0) mContext.getString(R.string.sea_turtle_host) else mContext.getString(R.string.seat_num, index)
    }

    companion object {
    }
}
