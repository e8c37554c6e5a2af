/*
 * Binds GiftBean rows for layout_item_graffiti with name, price and icon, and marks the row whose
 * id equals selectedGiftId as selected. The list starts empty and is supplied later.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.widget.ImageView
import cn.ixririo.dbeat.R
import app.image.ImageLoaderHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.GiftBean
import ui2.blankOptions

class GraffitiAdapter : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.layout_item_graffiti)  {

    /** 正在选中的礼物id */
    var selectedGiftId: Long = 0

    override fun convert(helper: BaseViewHolder, item: GiftBean) {
        helper.setText(R.id.gift_name_tv, item.name).setText(R.id.gift_price_tv, item.price.toString())
        ImageLoaderHolder.getInstance().loadWithOptions(mContext, helper.getView<ImageView>(R.id.gift_iv), item.icon, blankOptions())
        // With the default 0, no row is selected unless some gift's id is 0.
        helper.itemView.isSelected = item.id == selectedGiftId
    }

}
