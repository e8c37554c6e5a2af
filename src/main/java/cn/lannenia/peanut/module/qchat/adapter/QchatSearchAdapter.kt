package cn.lannenia.peanut.module.qchat.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

/**
 * Binds search results with name, introduction and cover. The adapter starts with null data, which
 * BaseQuickAdapter treats as an empty list until data is supplied.
 */
class QchatSearchAdapter : BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder>(R.layout.q_chat_search_item, null) {
    override fun convert(helper: DefaultViewHolder, item: QChatStarInfoBean) {
        helper.setText(R.id.qchat_name_tv, item.name)
        helper.setText(R.id.qchat_desc_tv, item.introduction)
        val introduction: CharSequence? = item.introduction
        // The description view is hidden when introduction is null or empty.
        helper.setGone(R.id.qchat_desc_tv, !introduction.isNullOrEmpty())
        val coverIv = helper.getView(R.id.qchat_cover_iv) as RoundedImageView
        ImageLoaderHolder.getInstance().load(mContext, coverIv, item.cover)
    }
}
