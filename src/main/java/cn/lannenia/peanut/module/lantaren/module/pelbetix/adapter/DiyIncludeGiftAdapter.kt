/*
 * Fills each slot of the include-gift row from a list of GiftBean entries, where a null entry
 * stands for an empty slot rather than a gift. The base adapter calls convert for each position,
 * and convert switches between the gift image and the pit icon.
 */
package cn.lannenia.peanut.module.lantaren.module.pelbetix.adapter

import android.view.View
import android.widget.ImageView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.GiftBean

class DiyIncludeGiftAdapter(data: List<GiftBean>?) :
    BaseQuickAdapter<GiftBean, DefaultViewHolder>(R.layout.item_diy_include_gift, data) {

    override fun convert(helper: DefaultViewHolder, item: GiftBean?) {
        val giftIcon: RoundedImageView = helper.getView(R.id.gift_icon_iv)
        val addIcon: ImageView = helper.getView(R.id.pit_icon_iv)
        // Both views have their visibility set in each branch because holders are reused, so
        // neither state can linger from an earlier row.
        if (item != null) {
            addIcon.visibility = View.GONE
            giftIcon.visibility = View.VISIBLE
            ImageLoaderHolder.getInstance().load(mContext, giftIcon, item.icon)
        } else {
            giftIcon.visibility = View.GONE
            addIcon.visibility = View.VISIBLE
        }
    }
}
