/*
 * Item provider for the add-image cell in a list of TrendPostImageWrapper items: it registers
 * under view type 1, ignores the item itself and only routes taps on iv_add to the adapter's
 * child-click listener.
 */
package app.trend

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.TrendPostImageWrapper
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendAddImageProvider : BaseItemProvider<TrendPostImageWrapper, DefaultViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_trend_post_add
    }

    override fun viewType(): Int {
        return 1
    }

    override fun convert(helper: DefaultViewHolder, wrapper: TrendPostImageWrapper?, position: Int) {
        helper.addOnClickListener(R.id.iv_add)
    }
}
