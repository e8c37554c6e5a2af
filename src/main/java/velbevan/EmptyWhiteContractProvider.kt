package velbevan

import cn.ixririo.dbeat.R

/**
 * Keeps the parent's view type and empty binding but swaps in another layout.
 */
class EmptyWhiteContractProvider : EmptyContractProvider() {
    override fun layout(): Int {
        return R.layout.list_item_contract_wall_empty_white
    }
}
