/*
 * Shows seats for picking, and treats adapter position 0 as the host. The host gets a white
 * border, the host label and its own background. Other seats get a purple border and their
 * position number. The chosen mark is set by updateChooseState, both on a full bind and on the
 * partial payload "PAYLOADS_REFRESH_CHOOSE_STATE". Callers can send that payload to update only
 * the mark, without reloading the avatar.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.adapter

import android.text.TextUtils
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.RoomTrickyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.dpToPx
import ui2.getAppColor
import ui2.getString2

class ThreeDPkTrickyAdapter : BaseQuickAdapter<RoomTrickyBean, DefaultViewHolder>(R.layout.room_pk_3d_dialog_tricky_item) {
    override fun convert(helper: DefaultViewHolder, item: RoomTrickyBean?) {
        val roundedImageView = helper.getView<RoundedImageView>(R.id.trickyAvatarIv)
        // A null or empty avatar falls back to the empty-seat drawable, so loadAny receives either
        // a resource id or the avatar string.
        ImageLoaderHolder.getInstance().loadAny(roundedImageView.context,
                roundedImageView,
                if (TextUtils.isEmpty(item?.avatar)) R.drawable.empty_seat_purple else item?.avatar
        )
        // The host is decided by position alone, not by any field of the item.
        val isMe = helper.adapterPosition == 0
        roundedImageView.setBorderColor(getAppColor(if (isMe) R.color.white else R.color.color_7d62dc))
        roundedImageView.setBorderWidth(dpToPx(2))
        val trickyNameTxt = helper.getView<TextView>(R.id.trickyNameTxt)
        // Other seats show their raw position, so the second row reads "1".
        trickyNameTxt.text = if (isMe) getString2(R.string.sea_turtle_host) else helper.adapterPosition.toString()
        trickyNameTxt.setBackgroundResource(if (isMe) R.drawable.room_pk_3d_tricky_mc else R.drawable.shape_7d62dc_b1_a085ff_r6_5)
        updateChooseState(helper, item)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: RoomTrickyBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Only payloads equal to that exact string refresh the mark. A repeated payload just
        // reapplies the same state.
        payloads.forEach {
            if (it == "PAYLOADS_REFRESH_CHOOSE_STATE") {
                updateChooseState(helper, item)
            }
        }
    }

    /**
     * 刷新选中状态
     */
    fun updateChooseState(holder: DefaultViewHolder, item: RoomTrickyBean?) {
        // The mark is shown only when the item is non-null and isChoose is true.
        holder.setGone(R.id.trickyChooseIv, item != null && item.isChoose)
    }
}
