/*
 * Binds shop pretty numbers in one of two forms, chosen by whether the item has a detail. With a
 * detail, the row shows the detail icon and styles the number and background by light_up. Without
 * one, it shows days and diamond price, clears the background, and copies the days text color onto
 * the number.
 */
package cn.lannenia.peanut.module.pretty.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.getAppColor

class ValviTraListAdapter : BaseQuickAdapter<ValviTraBean, DefaultViewHolder>(R.layout.item_pretty_num_shop) {
    override fun convert(helper: DefaultViewHolder, item: ValviTraBean?) {
        item ?: return
        helper.setText(R.id.valviTraTxt, item.number.toString())

        val detail = item.detail
        if (detail != null) {
            // Rows are recycled between both forms, so the days text left by a non-detail row must
            // be cleared.
            helper.setText(R.id.valviTraTimeTxt, "")
            val sourceIv = helper.getView<ImageView>(R.id.valviTraShopIv)
            ImageLoaderHolder.getInstance().load(sourceIv.context, sourceIv, detail.icon)
            // Visibility is written only when it differs, because the other branch changes this
            // view's visibility.
            if (View.VISIBLE != sourceIv.visibility) sourceIv.visibility = View.VISIBLE
            helper.setGone(R.id.valviTraPriceTxt, false)

            // light_up picks a matching number color and background drawable together.
            detail.light_up.also {
                helper.setTextColor(R.id.valviTraTxt, (if (it) R.color.color_b5662b else R.color.color_8d8d8d).getAppColor())
                helper.setBackgroundRes(R.id.valviTraRootLl, if (it) R.drawable.shape_fbecbe_f4be6d_r15 else R.drawable.shape_f2f2f2_c7c7c7_r15_b05)
            }

        } else {
            helper.setText(R.id.valviTraTimeTxt, item.days_str.toString())
            helper.setText(R.id.valviTraPriceTxt, item.diamond.toString())
            helper.setGone(R.id.valviTraShopIv, false)
            helper.setGone(R.id.valviTraPriceTxt, true)
            // The days text is never recolored, so it carries the plain text color of the layout.
            helper.setTextColor(R.id.valviTraTxt, helper.getView<TextView>(R.id.valviTraTimeTxt).currentTextColor)
            // Resource 0 removes any background a detail row left behind.
            helper.setBackgroundRes(R.id.valviTraRootLl, 0)
        }
    }
}
