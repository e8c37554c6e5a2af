/*
 * Binds GiftGroupBean rows into item_gift_wall cells, the same cell layout GiftWallTabAdapter
 * uses.
 */
package cn.lannenia.peanut.module.user.gift.ui.adapter

import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GiftGroupBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** Gift suits: the suit's picture, name and how many of its gifts were received. */
class BelsaFenAdapter(data: ArrayList<GiftGroupBean>) :
    BaseQuickAdapter<GiftGroupBean, BaseViewHolder>(R.layout.item_gift_wall, data) {

    override fun convert(helper: BaseViewHolder, item: GiftGroupBean) {
        // The picture comes from bg_url, loaded with a plain load call and no extra options.
        ImageLoaderHolder.getInstance().load(mContext, helper.getView(R.id.gift_wall_icon_iv), item.bg_url)
        // amount_tip is shown as given, and no count is computed here.
        helper.setText(R.id.gift_wall_name_txt, item.name).setText(R.id.gift_wall_num_txt, item.amount_tip)
    }
}
