/*
 * Binds InteractGift rows with two images, the name, the description, and the price formatted into
 * gift_diamond_holder. Each row view reflects the item's isSelected flag. Taps on how_to_play_iv
 * are registered as child clicks, so they go to the adapter's child click listener rather than the
 * row click.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.gift.InteractGift
import app.image.ImageLoaderHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class InteractGiftAdapter : BaseQuickAdapter<InteractGift, BaseViewHolder>(R.layout.item_interact_item) {

    override fun convert(helper: BaseViewHolder, item: InteractGift) {
        ImageLoaderHolder.getInstance().load(mContext, helper.getView<ImageView>(R.id.icon_iv), item.icon)
        ImageLoaderHolder.getInstance().load(mContext, helper.getView<ImageView>(R.id.iv_gift_icon), item.gift_icon)
        helper.setText(R.id.tv_gift_name, item.name)
            .setText(R.id.tv_gift_desc, item.desc)
            .setText(R.id.tv_gift_price, mContext.getString(R.string.gift_diamond_holder, item.price))

        // Selection comes from the item, so callers change isSelected and then notify.
        helper.itemView.isSelected = item.isSelected

        //点击玩法教程
        helper.addOnClickListener(R.id.how_to_play_iv)
    }

}
