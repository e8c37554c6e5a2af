/*
 * Binds each Condition into item_condition: title, an optional description, a yes or no icon and
 * an action text. The action's label and colour follow the select flag, and it is registered for
 * child clicks, which reach whatever listener the owning adapter passed in.
 */
package cn.lannenia.peanut.module.user.cancel.adapter

import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.account.Condition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ConditionAdapter(list: List<Condition>?) :
    BaseQuickAdapter<Condition, BaseViewHolder>(R.layout.item_condition, list) {
    override fun convert(helper: BaseViewHolder, item: Condition) {
        // setGone shows a view when its flag is true, so the description appears only when
        // non-empty and the action only while condition_status is not 1.
        helper.setText(R.id.tv_condition_name, item.condition_title)
            .setText(R.id.tv_condition_desc, item.condition_desc)
            .setGone(
                R.id.tv_condition_desc,
                !item.condition_desc.isNullOrEmpty()
            )
            //完成直接显示yes
            .setImageResource(
                R.id.icon_status,
                if (item.condition_status == 1 || item.select) {
                    // Example: condition_status 0 with select true gives cancel_yes,
                    // handled_btn_text in color_c1c1c1; with select false it gives cancel_no,
                    // btn_text in color_ed745b.
                    R.drawable.cancel_yes
                } else {
                    R.drawable.cancel_no
                }
            ).setText(
                R.id.tv_action,
                if (item.select) item.handled_btn_text else item.btn_text
            )
            .setGone(
                R.id.tv_action,
                item.condition_status != 1
            ).setTextColor(
                R.id.tv_action,
                ContextCompat.getColor(
                    mContext, if (item.select) R.color.color_c1c1c1 else R.color.color_ed745b
                )
            ).addOnClickListener(R.id.tv_action)
    }

}
