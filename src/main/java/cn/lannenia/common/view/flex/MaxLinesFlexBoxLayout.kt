/*
 * Limits a FlexboxLayout to maxLines rows by dropping extra lines from the computed line list,
 * instead of using the parent's own limit. The limit is read from the same maxLine attribute,
 * setMaxLine is rerouted to it, and getMaxLine always reports -1.
 */
package cn.lannenia.common.view.flex

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.R

/**
 * 自行实现最大行数限制：父类的 maxLine 固定为 -1，
 * 超出 [maxLines] 的行在 [getFlexLinesInternal] 中被裁掉
 */
class MaxLinesFlexBoxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(
    context,
    attrs,
    defStyleAttr
) {

    var maxLines: Int = -1

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.FlexboxLayout, defStyleAttr, 0
        ).apply {
            maxLines = getInt(R.styleable.FlexboxLayout_maxLine, -1)
            recycle()
        }
        // Puts the parent's stored limit back to -1, so only the trimming below limits the lines.
        super.setMaxLine(-1)
    }

    override fun getMaxLine(): Int {
        return -1
    }

    override fun setMaxLine(maxLine: Int) {
        maxLines = maxLine
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        return super.getFlexLinesInternal().apply {
            val size = this.size
            if (maxLines in 1 until size) {
                subList(maxLines, size).clear()
            }
        }
    }
}
