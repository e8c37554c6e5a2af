/*
 * Binds a section title row under view type 0 by putting the record's itemTitleStr into the title
 * text view.
 */
package highlighttime

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.HighlightTimeRecordsBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 高光时刻 - 标题
 */
class HighlightTimeTitleProvider : BaseItemProvider<HighlightTimeRecordsBean, DefaultViewHolder>() {
    override fun convert(helper: DefaultViewHolder, bean: HighlightTimeRecordsBean?, position: Int) {
        helper.setText(cn.ixririo.dbeat.R.id.highlightTimeTitleTxt, bean?.itemTitleStr)
    }

    override fun layout(): Int {
        return R.layout.highlight_time_fragment_title
    }

    /**
     * This must stay distinct from 1 (content) and -1 (empty), so the adapter routes each record
     * to the right provider.
     */
    override fun viewType(): Int {
        return 0
    }
}
