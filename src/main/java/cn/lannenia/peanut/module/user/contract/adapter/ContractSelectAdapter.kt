/*
 * Renders each gift contract option as a row whose text combines the shared target name with the
 * option's name, and marks the row view selected when the item's select flag is set.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.GiftContractInfo
import app.util.AppUtils

class ContractSelectAdapter(private val targetName: String?, data: List<GiftContractInfo>?) :
    BaseQuickAdapter<GiftContractInfo, BaseViewHolder>(R.layout.item_contract_select, data) {

    override fun convert(helper: BaseViewHolder, item: GiftContractInfo) {
        helper.setText(R.id.desc_tv, AppUtils.getFormattedString(R.string.txt_for, targetName, item.name))
        helper.itemView.isSelected = item.select
    }
}
