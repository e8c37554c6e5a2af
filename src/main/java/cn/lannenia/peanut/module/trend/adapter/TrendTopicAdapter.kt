/*
 * Binds each topic row with its cover image and with its title placed inside the topic_text string
 * resource.
 */
package cn.lannenia.peanut.module.trend.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.TopicsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

/**
 * @ClassName TrendTopicAdapter
 * @Description 动态话题列表adapter
 */
class TrendTopicAdapter(topicList: ArrayList<TopicsBean>) :
    BaseQuickAdapter<TopicsBean, DefaultViewHolder>(R.layout.item_trend_topic, topicList) {
    override fun convert(helper: DefaultViewHolder, data: TopicsBean?) {
        helper.apply {
            // A null item skips both the cover and the title.
            data?.let {
                val avatar = getView<RoundedImageView>(R.id.trendTopicAvatarIv)
                // The cover is loaded with the rounded view's own context.
                ImageLoaderHolder.getInstance().load(avatar.context, avatar, it.cover)
                setText(
                    R.id.trendTopicNameTxt,
                    mContext.getString(R.string.topic_text, it.title)
                )
            }
        }
    }
}
