/*
 * Binds GiftBean entries to package cells with an icon, a name and a count badge; convert only
 * reads the items and keeps no state of its own.
 */
package cn.lannenia.peanut.module.lantaren.module.pelbetix.adapter

import android.widget.ImageView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.GiftBean

class PelbeTixPackageAdapter(data: List<GiftBean>?) :
    BaseQuickAdapter<GiftBean, DefaultViewHolder>(R.layout.item_diy_gift_package, data) {

    override fun convert(helper: DefaultViewHolder, item: GiftBean?) {
        if (item == null) return
        val icon: ImageView = helper.getView(R.id.iv_icon)
        ImageLoaderHolder.getInstance().load(mContext, icon, item.icon)
        helper.setText(R.id.name_tv, item.name)
        helper.setText(R.id.gift_num_tv, "x" + item.giftNum)
        // The badge shows only for counts above one: giftNum 1 hides it, and giftNum 3 shows "x3".
        helper.setVisible(R.id.gift_num_tv, item.giftNum > 1)
    }
}
