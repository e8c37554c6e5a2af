/*
 * Renders a mixed list of MineTabEntity rows by giving each row to one of four item providers,
 * chosen by the row's itemType. The button provider reads the adapter's item click listener each
 * time it is asked, so a listener set after construction still reaches button rows.
 */
package cn.lannenia.peanut.module.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.settings2.MineTabEntity
import app.home.provider.BannerProvider
import app.home.provider.MineButtonProvider
import app.home.provider.MineInfoProvider
import app.home.provider.MineItemProvider

class MineAdapter(data: List<MineTabEntity>) : MultipleItemRvAdapter<MineTabEntity, DefaultViewHolder>(data) {
    init {
        // Must run in the constructor so that registerItemProvider fills the provider delegate
        // before any row is bound.
        finishInitialize()
    }

    /**
     * Each itemType must match the view type of one of the providers registered below.
     */
    override fun getViewType(entity: MineTabEntity): Int = entity.itemType

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(MineInfoProvider())
        mProviderDelegate.registerProvider(MineItemProvider())
        mProviderDelegate.registerProvider(object : MineButtonProvider() {
            override fun getItemClickListener(): BaseQuickAdapter.OnItemClickListener {
                return this@MineAdapter.onItemClickListener
            }
        })
        mProviderDelegate.registerProvider(BannerProvider())
    }
}
