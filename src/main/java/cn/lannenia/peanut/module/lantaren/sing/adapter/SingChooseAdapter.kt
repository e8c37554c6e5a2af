/*
 * Binds each song row of a pickable list: a 1-based position, the title, and a pick control whose
 * look follows the item's selection flag. Taps on the pick icon are reported through the adapter's
 * child-click listener, so whoever handles that listener toggles selection and refreshes the row.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import android.view.View
import android.widget.TextView
import cn.ixririo.dbeat.R
import app.model2.SelectableItem
import cn.lannenia.peanut.bean.sing.ISing
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @Desc: 歌曲列表 item
 */
class SingChooseAdapter : BaseQuickAdapter<ISing, BaseViewHolder>(R.layout.item_sing_choose) {
    override fun convert(helper: BaseViewHolder, item: ISing) {
        helper.setText(R.id.pos_tv, (helper.adapterPosition + 1).toString())
            .setText(R.id.title_tv, item.getTitle())
            .addOnClickListener(R.id.icon_pick)

        val view = helper.getView<View>(R.id.icon_pick)
        val pickTv = helper.getView<TextView>(R.id.pick_tv)

        // Only SelectableItem rows update the pick views. When selected, the label is emptied and
        // the yes icon shown; otherwise the label shows the sing_pick text with the add icon.
        if (item is SelectableItem) {
            view.isSelected = item.isSelected
            pickTv.text = if (item.isSelected) "" else mContext.getString(R.string.sing_pick)
            pickTv.setCompoundDrawablesWithIntrinsicBounds(
                if (item.isSelected) R.drawable.mus_icon_yes else R.drawable.mus_icon_add,
                0, 0, 0
            )
        }

    }
}
