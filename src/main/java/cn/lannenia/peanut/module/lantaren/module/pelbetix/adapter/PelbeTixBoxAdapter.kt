/*
 * Binds GiftBox entries to selectable cards showing an icon, a title and a diamond price.
 * Selection lives on each item's isSelect flag, so whatever changes it must refresh the adapter
 * before convert redraws the background and tick.
 */
package cn.lannenia.peanut.module.lantaren.module.pelbetix.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GiftBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class PelbeTixBoxAdapter(data: MutableList<GiftBox>?) :
    BaseQuickAdapter<GiftBox, DefaultViewHolder>(R.layout.item_diy_gift_box, data) {

    override fun convert(helper: DefaultViewHolder, item: GiftBox?) {
        // A null item returns early and leaves the reused view showing whatever it last held.
        if (item == null) return
        val icon: ImageView = helper.getView(R.id.iv_icon)
        ImageLoaderHolder.getInstance().load(mContext, icon, item.icon)
        helper.setText(R.id.name_tv, item.title)
        helper.setText(R.id.desc_tv, mContext.getString(R.string.txt_diy_gift_box_diamond, item.diamond))
        val root: ConstraintLayout = helper.getView(R.id.root_cl)
        // Selected and unselected cards differ only in gradient background and in whether
        // icon_select_iv is visible.
        root.setBackgroundResource(if (item.isSelect) R.drawable.shape_bf6ee6_to_7568f0_r12 else R.drawable.shape_8676eb_to_6365dd_r12)
        helper.setVisible(R.id.icon_select_iv, item.isSelect)
    }
}
