/*
 * Shows post images with two providers, one for the add-image cell and one for an image cell. The
 * provider is chosen by each item's item_type.
 */
package cn.lannenia.peanut.module.trend.adapter

import cn.lannenia.peanut.bean.TrendPostImageWrapper
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.trend.TrendAddImageProvider
import app.trend.TrendImageProvider

class TrendPostImageAdapter(data: List<TrendPostImageWrapper>?) : MultipleItemRvAdapter<TrendPostImageWrapper, DefaultViewHolder>(data) {
    init {
        // finishInitialize makes the library call registerItemProvider, so providers exist for the
        // view types.
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(TrendAddImageProvider())
        mProviderDelegate.registerProvider(TrendImageProvider())
    }

    /**
     * The returned value must match the view type of one of the two registered providers.
     */
    override fun getViewType(item: TrendPostImageWrapper): Int {
        return item.item_type
    }
}
