package valnevo

import cn.ixririo.dbeat.R

/**
 * Reuses all of ValneVoProvider's binding, and its layout override returns the same
 * list_item_contract_wall.
 */
class ValneVoItemProvider : ValneVoProvider() {

    override fun layout(): Int {
        return R.layout.list_item_contract_wall
    }
}
