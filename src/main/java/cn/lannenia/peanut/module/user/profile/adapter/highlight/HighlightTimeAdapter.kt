/*
 * Shows highlight time records as a mixed list. Each record's itemType picks one of three
 * registered providers: title, content or empty.
 */
package cn.lannenia.peanut.module.user.profile.adapter.highlight

import cn.lannenia.peanut.bean.HighlightTimeRecordsBean

import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import highlighttime.HighlightTimeContentProvider
import highlighttime.HighlightTimeEmptyProvider
import highlighttime.HighlightTimeTitleProvider

class HighlightTimeAdapter(data: ArrayList<HighlightTimeRecordsBean>?) :
    MultipleItemRvAdapter<HighlightTimeRecordsBean, DefaultViewHolder>(data) {

    init {
        // Must run once the adapter is constructed, so registerItemProvider is called and its
        // providers are mapped to view types.
        finishInitialize()
    }

    override fun getViewType(t: HighlightTimeRecordsBean?): Int {
        return if (t != null) {
            t.itemType
        } else {
            0
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(HighlightTimeTitleProvider())
        mProviderDelegate.registerProvider(HighlightTimeContentProvider())
        mProviderDelegate.registerProvider(HighlightTimeEmptyProvider())
    }
}
