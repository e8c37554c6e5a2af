/*
 * Item provider for the list adapter that renders wrapper items of view type 1 with an
 * empty-placeholder layout. The layout needs no data, so convert binds nothing and ignores the
 * item.
 */
package velbevan

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

open class EmptyContractProvider : BaseItemProvider<ContractInfoWrapper, BaseViewHolder>() {
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.list_item_contract_wall_empty
    }

    override fun convert(helper: BaseViewHolder, data: ContractInfoWrapper?, position: Int) {
        // Placeholder item: the layout has nothing to bind
    }

}
