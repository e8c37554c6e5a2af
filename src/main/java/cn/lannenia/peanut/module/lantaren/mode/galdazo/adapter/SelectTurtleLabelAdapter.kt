/*
 * Renders each label bean as one text view whose selected state mirrors isSelect, so a selector in
 * the item layout can style the picked labels. Null items leave the row untouched.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.TypeLabelBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectTurtleLabelAdapter(data: MutableList<TypeLabelBean>, val labelType: Int)
    : BaseQuickAdapter<TypeLabelBean, BaseViewHolder>(R.layout.layout_turtle_game_label_item, data) {
    override fun convert(helper: BaseViewHolder, bean: TypeLabelBean?) {
        bean?.let {
            val labelTv = helper.getView<TextView>(R.id.tv_label)
            labelTv.text = bean.name
            labelTv.isSelected = bean.isSelect
        }
    }
}
