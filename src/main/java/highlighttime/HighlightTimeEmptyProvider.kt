/*
 * Supplies the layout for the list's empty-state row under view type -1. It binds nothing, because
 * that layout shows no record data.
 */
package highlighttime

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.HighlightTimeRecordsBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class HighlightTimeEmptyProvider : BaseItemProvider<HighlightTimeRecordsBean, DefaultViewHolder>() {
    override fun convert(helper: DefaultViewHolder, item: HighlightTimeRecordsBean?, position: Int) {

    }

    override fun layout(): Int = R.layout.highlight_time_fragment_empty

    override fun viewType(): Int = -1
}
