/*
 * Renders daily contract task rows. Title and description are copied straight from the bean, and
 * the operator label follows the task status: -1 hides the label, 0 shows the to-do text
 * unselected, and any other value shows the already-done text in the selected state.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import android.view.View
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.user.contract.ContractTaskBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList
import ui2.getString2

class ContractTaskAdapter(contractTaskArray: ArrayList<ContractTaskBean>) :
    BaseQuickAdapter<ContractTaskBean, BaseViewHolder>(
        R.layout.contract_daily_task_item,
        contractTaskArray
    ) {

    override fun convert(helper: BaseViewHolder, bean: ContractTaskBean?) {
        helper.setText(R.id.taskNameTxt, bean?.title)
        helper.setText(R.id.taskDescTxt, bean?.desc)
        helper.getView<TextView>(R.id.taskOperatorTxt).run {
            // A null bean matches neither status comparison, so it falls through to the
            // already-done branch.
            val pair = if (bean?.status == -1) {
                visibility = View.GONE
                null
            } else if (bean?.status == 0) {
                Pair(getString2(R.string.task_to_do), false)
            } else {
                Pair(getString2(R.string.txt_already_todo), true)
            }

            // Visibility is set back to VISIBLE because a recycled row may still be hidden from an
            // earlier -1 item.
            pair?.run {
                visibility = View.VISIBLE
                text = first
                isSelected = second
            }
        }

    }
}
