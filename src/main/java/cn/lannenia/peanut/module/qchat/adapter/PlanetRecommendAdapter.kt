package cn.lannenia.peanut.module.qchat.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

/**
 * Binds QChatStarInfoBean entries into recommendation rows with icon, name and introduction; null
 * entries leave the row unbound.
 */
class PlanetRecommendAdapter(qChatStarInfoArray: ArrayList<QChatStarInfoBean>) : BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder>(
        R.layout.item_planet_recommend, qChatStarInfoArray) {

    override fun convert(helper: DefaultViewHolder, bean: QChatStarInfoBean?) {
        bean?.let {
            val cover = helper.getView<RoundedImageView>(R.id.planet_recommend_avatar_iv)
            // Loads the icon with the cover view's own context, not the adapter's mContext that
            // the other adapters here use.
            ImageLoaderHolder.getInstance().load(cover.context, cover, bean.icon)
            helper.setText(R.id.planet_recommend_name_txt, bean.name)
            helper.setText(R.id.planet_recommend_desc_txt, bean.introduction)
        }
    }
}
