/*
 * Binds the add card of the contract wall. The only data shown is the unlock price, taken from
 * item.unlock.
 */
package valnevo

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class ValneVoAddProvider : BaseItemProvider<ContractInfoWrapper, BaseViewHolder>() {

    override fun viewType(): Int {
        // Must differ from ValneVoProvider's 0 so the adapter picks this layout.
        return 2
    }

    /**
     * item?.unlock.toString() turns a null item or a null unlock into the text "null" rather than
     * skipping the bind.
     */
    override fun convert(helper: BaseViewHolder, item: ContractInfoWrapper?, position: Int) {
        helper.setText(R.id.unlock_price_txt, item?.unlock.toString())
    }

    override fun layout(): Int {
        return R.layout.list_item_contract_wall_add
    }
}
