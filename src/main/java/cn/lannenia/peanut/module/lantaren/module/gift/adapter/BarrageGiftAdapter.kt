/*
 * Fills item_barrage_gift rows from the GiftBean list passed to the constructor. Each row gets the
 * name, the price as plain toString text, and the icon, loaded through the shared image loader
 * with the adapter's context.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.widget.ImageView
import cn.ixririo.dbeat.R
import app.image.ImageLoaderHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.GiftBean

class BarrageGiftAdapter(list: List<GiftBean>) : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_barrage_gift, list) {

    override fun convert(helper: BaseViewHolder, item: GiftBean) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_price, item.price.toString())
        ImageLoaderHolder.getInstance().load(mContext, helper.getView<ImageView>(R.id.iv_image), item.icon)
    }
}
