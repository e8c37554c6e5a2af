/*
 * Binds a content row of the highlight list. The record's type picks a styling config, and
 * TextHighlighter renders the message into the text view. A newly built rounded background then
 * takes its fill and border colours from that config.
 */
package highlighttime

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.HighlightTimeRecordsBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

import app.util.DensityUtils
import ui2.dpToPx
import ui2.parseColorOrZero

import lantaren.ui.TextHighlighter

/**
 * 高光时刻 - 内容
 */
class HighlightTimeContentProvider : BaseItemProvider<HighlightTimeRecordsBean, DefaultViewHolder>() {

    override fun convert(helper: DefaultViewHolder, bean: HighlightTimeRecordsBean?, position: Int) {
        // 设置文案
        val view = helper.getView<TextView>(cn.ixririo.dbeat.R.id.highlightTimeContentTxt)
        // A null bean or an unmatched type leaves config null, so the fill and stroke below fall
        // back to colour 0.
        val config = TextHighlighter.findConfig(bean?.type)
        TextHighlighter.highlightText(bean?.type, bean?.message, view)

        // A new drawable on every bind means recycled rows never share or keep another row's
        // colours.
        val drawable = GradientDrawable()
        drawable.cornerRadius = dpToPx(8).toFloat()
        drawable.setColor(config?.bg?.parseColorOrZero() ?: 0)
        drawable.setStroke(DensityUtils.dp2px(view.context, 0.5f), config?.border?.parseColorOrZero() ?: 0)
        view.background = drawable
    }

    override fun layout(): Int {
        return R.layout.highlight_time_fragment_content
    }

    /**
     * Content records use type 1, which keeps them apart from titles (0) and the empty row (-1).
     */
    override fun viewType(): Int = 1
}
