package cn.lannenia.peanut.module.qchat.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.qchat.QuickCreateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

/**
 * Binds QuickCreateBean entries into quick-create cards with a cover image, title and description;
 * null beans leave the row unbound.
 */
class QuickCreateListAdapter(data: MutableList<QuickCreateBean>) : BaseQuickAdapter<QuickCreateBean, DefaultViewHolder>(R.layout.item_quick_create, data) {

    override fun convert(helper: DefaultViewHolder, bean: QuickCreateBean?) {
        bean?.let {
            val coverIv = helper.getView<RoundedImageView>(R.id.quick_create_star_iv)
            ImageLoaderHolder.getInstance().load(mContext, coverIv, bean.image)
            helper.setText(R.id.quick_create_star_title_tv, bean.title)
            helper.setText(R.id.quick_create_star_desc_tv, bean.desc)
            // Both text views are filled but then hidden, so the card shows only the cover image.
            helper.setGone(R.id.quick_create_star_title_tv, false)
            helper.setGone(R.id.quick_create_star_desc_tv, false)
        }
    }
}
