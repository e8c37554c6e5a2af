/*
 * Binds diamond recharge items. A full bind sets the price, diamond count, selection and
 * first-charge reward label. A payload bind carrying selectPayload updates only the selected
 * state. notifySelectionChanged sends that payload to the old and new positions, so a change of
 * selection does not rebind whole rows.
 */
package cn.lannenia.peanut.module.user.recharge

import android.view.View
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.DiamondGoodBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class DiamondGoodAdapter(list: List<DiamondGoodBean>?, layoutResId: Int) :
    BaseQuickAdapter<DiamondGoodBean,
            DefaultViewHolder>(layoutResId, list) {

    val selectPayload = "NOTIFY_SELECT"

    override fun convert(
        helper: DefaultViewHolder,
        bean: DiamondGoodBean?
    ) {

        bean?.let {
            helper.setText(R.id.tvMoney, it.price_show)
            helper.itemView.isSelected = it.selected
            val rewardView = helper.getView<TextView>(R.id.tv_diamond_reward)
            // The reward label is hidden when there is no reward text, or when first_charge.status
            // is 1. Any other status shows the text.
            if (it.first_charge?.outer_title?.content.isNullOrEmpty()) {
                rewardView.visibility = View.GONE
            } else {
                if (it.first_charge == null) {
                    rewardView.visibility = View.VISIBLE
                    rewardView.text = it.first_charge!!.outer_title!!.content
                } else if (it.first_charge!!.status != 1) {
                    rewardView.visibility = View.VISIBLE
                    rewardView.text = it.first_charge!!.outer_title!!.content
                } else {
                    rewardView.visibility = View.GONE
                }
            }
            helper.setText(R.id.tvDiamond, it.diamonds.toString())
        }
    }


    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: DiamondGoodBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        // Only the first payload is checked. On a match, the row's selected flag is refreshed from
        // the item, and a null item reads as unselected.
        if (payloads.size > 0) {
            val payload = payloads[0]
            if (payload is String && selectPayload == payload) {
                helper.itemView.isSelected = item?.selected == true
                return
            }
        }
    }


    public fun notifySelectionChanged(
        oldViewHolderPosition: Int,
        newViewHolderPosition: Int,
    ) {
        // Negative positions, such as -1 when nothing was selected before, are skipped.
        if (newViewHolderPosition >= 0) {
            notifyItemChanged(newViewHolderPosition, selectPayload)
        }
        if (oldViewHolderPosition >= 0) {
            notifyItemChanged(oldViewHolderPosition, selectPayload)
        }
    }
}
