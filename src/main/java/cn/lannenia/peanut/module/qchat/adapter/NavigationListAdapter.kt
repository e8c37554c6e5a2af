/*
 * Binds GuideItem entries into the channel-row layout, filling the cover, title and description
 * while always hiding the notice count.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.qchat.GuideItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoader
import app.image.ImageLoaderHolder

/**
 * 导航列表 适配器
 */
class NavigationListAdapter(item: List<GuideItem>) : BaseQuickAdapter<GuideItem, DefaultViewHolder>(R.layout.q_chat_fragment_channel_children_item, item) {

    override fun convert(helper: DefaultViewHolder, item: GuideItem?) {
        if (null != item) {
            helper.setGone(R.id.tv_notice_count, false)

            val imageView = helper.getView(R.id.iv_channel_cover) as RoundedImageView
            // The same channel avatar drawable is passed as both LoadOptions arguments.
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, imageView, item.icon, ImageLoader.LoadOptions(R.drawable.icon_channel_avatar, R.drawable.icon_channel_avatar))
            helper.setText(R.id.tv_channel_name, item.title)

            helper.setText(R.id.tv_channel_context, item.desc)
            // The description line shows only when desc is neither null nor empty.
            helper.setGone(R.id.tv_channel_context, !item.desc.isNullOrEmpty())
        }
    }
}
