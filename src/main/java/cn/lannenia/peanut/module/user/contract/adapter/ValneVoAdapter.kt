/*
 * Multi-type adapter for the contract column that starts with an empty list. Each wrapper's type
 * value selects which of the three registered providers draws its row.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import cn.lannenia.peanut.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import valnevo.ValneVoAddProvider
import valnevo.ValneVoProvider
import velbevan.EmptyContractProvider
import java.util.ArrayList

/**
 * 契约栏adapter
 */
class ValneVoAdapter :
    MultipleItemRvAdapter<ContractInfoWrapper, BaseViewHolder>(ArrayList<ContractInfoWrapper>()) {
    init {
        // This runs in init so that registerItemProvider is invoked and the providers exist before
        // any data is bound.
        finishInitialize()
    }

    override fun getViewType(contract: ContractInfoWrapper): Int {
        return contract.type
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(ValneVoProvider())
        mProviderDelegate.registerProvider(EmptyContractProvider())
        mProviderDelegate.registerProvider(ValneVoAddProvider())
    }
}
