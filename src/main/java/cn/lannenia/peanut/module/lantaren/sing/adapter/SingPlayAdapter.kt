/*
 * Multi-type song list in which each item's type picks one of two providers, both created with the
 * adapter's editable flag. Provider registration runs through finishInitialize in init, so it
 * completes before the adapter is used.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import cn.lannenia.peanut.bean.sing.ISing
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import singplay.SingPlayItemProvider
import singplay.SingPlayOperateProvider

/**
 * @Desc: 点歌台列表
 */
class SingPlayAdapter(private val editable: Boolean = false) :
    MultipleItemRvAdapter<ISing, BaseViewHolder>(null) {
    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SingPlayItemProvider(editable))
        mProviderDelegate.registerProvider(SingPlayOperateProvider(editable))
    }

    /**
     * Types 2 and 1 have to match the view types declared by the two registered providers.
     */
    override fun getViewType(t: ISing): Int {
        // 2: editable item, 1: plain item
        return if (t.eidtable()) 2 else 1
    }
}
