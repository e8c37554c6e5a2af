/*
 * Binds world-chat messages into the rows of a BaseQuickAdapter list. Every row gets the sender's
 * avatar, the message text and child click handling on the row and the avatar. Rows backed by a
 * ChatRoomMessageWrapper also get a room-type icon from getRoomTypeIcon, a coloured nick name, and
 * a background and tag chosen by the extension's vt value.
 */
package cn.lannenia.peanut.module.lantaren.module.world.adapter

import android.text.TextUtils
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.gradient.GradientDazzlingTextView
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ui2.setColorfulNick

class WorldMessageAdapter(data: List<IMessageWrapper>) :
    BaseQuickAdapter<IMessageWrapper, BaseViewHolder>(R.layout.item_voice_room_message_world, data) {

    override fun convert(helper: BaseViewHolder, wrapper: IMessageWrapper?) {
        // A null row is skipped entirely, so the recycled view keeps whatever it showed last.
        if (wrapper == null)
            return

        helper.getView<RoundedImageView>(R.id.world_message_avatar_iv).let {
            ImageLoaderHolder.getInstance().loadAny(it.context, it, wrapper.avatar)
        }
        if (wrapper is ChatRoomMessageWrapper) {
            val roomType = wrapper.worldRoomType
            // TextUtils.isEmpty is true for null, so the !! below cannot throw; an empty type
            // leaves the icon as the recycled view had it.
            if (!TextUtils.isEmpty(roomType)) {
                helper.setImageResource(R.id.world_message_type_iv, getRoomTypeIcon(roomType!!))
            }
            helper.getView<GradientDazzlingTextView>(R.id.world_message_nike_name_txt)
                .let {
                    it.text = wrapper.nickName.toString()
                    setColorfulNick(it, wrapper.imExtension?.cf_n)
                }
            // The literal is non-null, so a missing extension or vt falls to the default
            // background.
            if (TextUtils.equals(wrapper.imExtension?.vt, "SSVIP")) {
                helper.itemView.setBackgroundResource(R.drawable.shape_world_bg_cjwj)
                helper.setImageResource(R.id.cjwj_iv, R.drawable.room_word_tag_cjwj)
            } else {
                helper.itemView.setBackgroundResource(R.drawable.shape_48210f_60_r6)
                // Resource id 0 clears the tag image, so a recycled view that last held an SSVIP
                // row does not keep the tag.
                helper.setImageResource(R.id.cjwj_iv, 0)
            }
        }
        helper.setText(R.id.world_message_content_txt, wrapper.message)
        // These ids are reported through the adapter's child click listener, not the item click
        // listener.
        helper.addOnClickListener(R.id.world_message_parent_cl, R.id.world_message_avatar_iv)
    }

    /**
     * Maps a room type string to its icon; for example "MUSIC" gives icon_type_tran_yy, and
     * unknown types get the same icon as "GODDESS".
     */
    fun getRoomTypeIcon(roomType: String): Int {
        return when (roomType) {
            "RADIO" -> R.drawable.icon_type_tran_dt
            "BLIND_DATE" -> R.drawable.icon_type_tran_xq
            "EXTENSION" -> R.drawable.icon_type_tran_kl
            "FUN" -> R.drawable.icon_type_tran_yl
            "MALEGOD" -> R.drawable.icon_type_tran_boy_s
            "MUSIC" -> R.drawable.icon_type_tran_yy
            "GODDESS" -> R.drawable.icon_type_tran_girl_s
            else -> R.drawable.icon_type_tran_girl_s
        }
    }
}
