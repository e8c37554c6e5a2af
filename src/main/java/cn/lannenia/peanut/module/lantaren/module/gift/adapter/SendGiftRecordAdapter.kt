/*
 * Shows sent-gift records with avatar, nickname, time, a two-colour description and a chat button.
 * convert skips null beans, binds the data, then registers the avatar and chat views as child
 * clicks for the host's listener to handle.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.view.View
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import ui2.defaultAvatarOptions
import ui2.getAppColor
import ui2.getString2

/**
 * 送出的礼物记录列表
 */
class SendGiftRecordAdapter(sendGardaNorList: List<SendGiftRecordBean>)
    : BaseQuickAdapter<SendGiftRecordBean, DefaultViewHolder>(R.layout.item_send_gift_record, sendGardaNorList) {

    override fun convert(helper: DefaultViewHolder, bean: SendGiftRecordBean?) {
        // A null bean returns before any binding or click registration.
        bean ?: return
        bindRecord(helper, bean)
        bindClickListeners(helper)
    }

    fun bindClickListeners(holder: DefaultViewHolder) {
        holder.addOnClickListener(R.id.sendGiftAvatarIv, R.id.sendGiftChatTxt)
    }

    fun bindRecord(holder: DefaultViewHolder, bean: SendGiftRecordBean) {
        val avatarView = holder.getView<RoundedImageView>(R.id.sendGiftAvatarIv)

        val options = defaultAvatarOptions()

        ImageLoaderHolder.getInstance().loadWithOptions(avatarView.context, avatarView, bean.avatar, options)

        holder.setText(R.id.sendGiftNameTxt, bean.nick_name)

        holder.setText(R.id.sendGiftTimeTxt, bean.time_str)

        // The description is the txt_send string in one colour followed by the content in another.
        // A null content appends an empty string, so only the prefix shows.
        val builder = SpanBuilder().append(getString2(R.string.txt_send)).color(getAppColor(R.color.color_5d5b70))

        val content = bean.content

        holder.setText(R.id.sendGiftDescTxt, builder.append(content ?: "").color(getAppColor(R.color.color_a6a3b9)).build())

        // The chat button is shown only for another user's record whose mystery is null or not
        // above 0. Own records are hidden, and so is another user's record with mystery 1.
        holder.getView<TextView>(R.id.sendGiftChatTxt).visibility = if (bean.uid != UserSession.getUid2()) {
            if ((bean.mystery ?: 0) > 0) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
    }
}
