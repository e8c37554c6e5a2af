/*
 * Binds GiftWallTabBean tabs into item_gift_wall cells, sharing that layout with BelsaFenAdapter
 * but leaving its name view unset.
 */
package cn.lannenia.peanut.module.user.gift.ui.adapter

import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GiftWallTabBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The gift wall's tab ring: each tab's icon and its "have/total" count. */
class GiftWallTabAdapter(data: ArrayList<GiftWallTabBean>) :
    BaseQuickAdapter<GiftWallTabBean, BaseViewHolder>(R.layout.item_gift_wall, data) {

    override fun convert(helper: BaseViewHolder, item: GiftWallTabBean) {
        // The tab icon is loaded with a plain load call and no extra options.
        ImageLoaderHolder.getInstance().load(mContext, helper.getView(R.id.gift_wall_icon_iv), item.icon)
        // showContent is displayed as given, so the have/total text is not built here.
        helper.setText(R.id.gift_wall_num_txt, item.showContent)
    }
}
