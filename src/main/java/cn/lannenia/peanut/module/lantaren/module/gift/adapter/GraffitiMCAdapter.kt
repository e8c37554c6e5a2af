/*
 * Renders VoiceRoomSeat items as seat cells, each with a label, an avatar or empty-seat
 * background, and a ring when the seat's select flag is set. A full bind draws everything. The
 * "SELECT" string payload redraws only the ring, so selection changes skip reloading the avatar.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.text.TextUtils
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import app.image.ImageLoaderHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ui2.getString2
import ui2.imageOptions

class GraffitiMCAdapter : BaseQuickAdapter<VoiceRoomSeat, BaseViewHolder>(R.layout.dialog_truth_choose_mc_item) {

    override fun convert(helper: BaseViewHolder, item: VoiceRoomSeat) {
        val seatNum = item.index

        // Index 0 uses the txt_voice_room_mc string; any other index is formatted into seat_num,
        // so index 3 passes 3.
        val nameTxt = if (seatNum == 0) getString2(R.string.txt_voice_room_mc) else
            mContext.getString(R.string.seat_num, seatNum)

        helper.setText(R.id.truthSeatNameTxt, nameTxt)

        val avatar = helper.getView<NetImageView>(R.id.truthSeatAvatarIv)

        if (item.user == null) {
            // Empty seats clear the image and set a background, and occupied seats reset the
            // background to 0, because a recycled view would otherwise keep the previous seat's
            // look.
            avatar.setImageDrawable(null)
            avatar.setBackgroundResource(R.drawable.img_seat_empty_black)
        } else {
            avatar.setBackgroundResource(0)
            val options = imageOptions(R.drawable.load_avatar_fail, R.drawable.load_avatar_fail)
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, avatar, item.user?.avatar, options)
        }

        // Resource 0 removes the ring image.
        helper.setImageResource(R.id.truthSelectView, if (item.select) R.drawable.shape_solid_17d2de_w1_circle else 0)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: VoiceRoomSeat, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            // Non-string payloads and other strings are ignored after the default handling.
            if (payload is String) {
                if (TextUtils.equals(payload, "SELECT")) {
                    helper.setImageResource(R.id.truthSelectView, if (item.select) R.drawable.shape_solid_17d2de_w1_circle else 0)
                }
            }
        }
    }
}
