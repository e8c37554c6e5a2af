/*
 * Multi-type adapter over contract wrappers that starts with an empty list. Each wrapper's type
 * value selects one of the two registered providers.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import cn.lannenia.peanut.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import valnevo.ValneVoItemProvider
import velbevan.EmptyWhiteContractProvider
import java.util.ArrayList

class ValneVoWhiteAdapter :
    MultipleItemRvAdapter<ContractInfoWrapper, BaseViewHolder>(ArrayList<ContractInfoWrapper>()) {
    init {
        // This is called from init so that both providers are registered before any row is bound.
        finishInitialize()
    }

    override fun getViewType(contract: ContractInfoWrapper): Int {
        return contract.type
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(ValneVoItemProvider())
        mProviderDelegate.registerProvider(EmptyWhiteContractProvider())
    }
}
