/*
 * Binds the comment header row, filling the title with the comment count and showing the empty
 * placeholder only when that count is zero or less.
 */
package app.trend

import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendCommentEmptyProvider: BaseItemProvider<Any, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.trend_comment_empty
    }

    override fun viewType(): Int {
        return 101
    }

    override fun convert(helper: BaseViewHolder?, data: Any?, position: Int) {
        // The item must be a Number, or the cast fails; a count of 3 shows the title with 3 and
        // hides empty_view, while 0 shows it.
        bindEmptyComment(helper as DefaultViewHolder, (data as Number).toInt(), position)
    }

    fun bindEmptyComment(helper: DefaultViewHolder,data: Int,position : Int){
        helper.setText(R.id.comment_title_tv,mContext.getString(R.string.text_comment_title,data))
        helper.setGone(R.id.empty_view, data <= 0)
    }
}
