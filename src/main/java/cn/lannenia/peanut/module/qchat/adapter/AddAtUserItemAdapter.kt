/*
 * Turns each QChatServerMember into a row of the q_chat_add_all_at_item layout, showing the
 * member's nick and loading the avatar URL into a rounded image view through the shared
 * ImageLoaderHolder instance.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

/**
 * 添加被@的用户列表适配器
 */
class AddAtUserItemAdapter(data: List<QChatServerMember>) : BaseQuickAdapter<QChatServerMember, DefaultViewHolder>(R.layout.q_chat_add_all_at_item, data) {
    /**
     * Null members bind nothing. Only the first row hides R.id.view; every other position shows it.
     */
    override fun convert(helper: DefaultViewHolder, member: QChatServerMember?) {
        if (null != member) {
            if (helper.position == 0) {
                helper.setGone(R.id.view, false)
            } else {
                helper.setGone(R.id.view, true)
            }
            helper.setText(R.id.all_at_tv, member.nick)
            val imageView = helper.getView(R.id.all_at_iv) as RoundedImageView
            // Image loading is handed to the ImageLoaderHolder singleton with the adapter's
            // context, so this adapter keeps no image state of its own across rebinds.
            ImageLoaderHolder.getInstance().load(mContext, imageView, member.avatar)
        }
    }
}
