/*
 * Lays children out left to right and starts a new row when the next child would pass the width
 * inside the padding. onMeasure rebuilds the Line list from scratch on each pass, and onLayout
 * only walks that list, so layout relies on a prior measure. Each Line keeps its views, its summed
 * width including gaps, and its tallest height. With fillLine set, every row but the last spreads
 * its leftover width evenly over its views.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * 流式布局
 */
class FlowLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
)
    : ViewGroup(context, attrs, defStyleAttr) {
    private val lines = ArrayList<Line>()
    private var currentLine: Line? = null
    /**
     * A stored 0 reads back as 30, so an unset gap or a gap set to 0 both act as 30 px.
     */
    var horizontalSpace = 0
        get() = if (field == 0) 30 else field // 子View之间的水平间距
        set(horizontalSpace) {
            field = horizontalSpace
        }
    /**
     * Same fallback as horizontalSpace: 0 reads back as 30.
     */
    var verticalSpace = 0
        get() = if (field == 0) 30 else field // 每一行之间的垂直间距
    var fillLine = false

    /**
     * addView always writes to currentLine, which is the row added last.
     */
    fun newLine() {
        currentLine = Line()
        lines.add(currentLine!!)
    }

    fun reset() {
        lines.clear()
        newLine()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        for (i in 0 until lines.size) {
            val line = lines[i]
            if (i == lines.size - 1) {
                line.layoutViews(top, false)
            } else {
                line.layoutViews(top, fillLine)
            }
            top += line.height + verticalSpace
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        reset()
        // Width is always the spec size, whatever its mode; height uses the spec only when
        // EXACTLY, else the summed rows plus padding.
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measureWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        val measureHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var measureHeightLines = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            val childWidth = childView.measuredWidth
            // The test adds a gap even when the current row is empty. Example: 300 px available,
            // row width 200, gap 30, child 80 gives 200+30+80=310 > 300, so the finished row's
            // height plus verticalSpace is banked and the child opens a new row.
            if (currentLine!!.width + horizontalSpace + childWidth > measureWidth - paddingLeft - paddingRight) { // 接下来的宽度大于最大宽度,需要另起一行
                measureHeightLines += currentLine!!.height + verticalSpace
                newLine()
            }
            currentLine!!.addView(childView) // 将子View增加到当前行
            // Only the last row's height is added without a trailing gap; with no children nothing
            // is added, leaving just the padding.
            if (i == childCount - 1) // 最后一行的高度需要计算
            {
                measureHeightLines += currentLine!!.height
            }
        }

        // 设置FlowLayout的宽度和高度
        setMeasuredDimension(measureWidth, if (measureHeightMode == MeasureSpec.EXACTLY) measureHeight else measureHeightLines + paddingTop + paddingBottom)
    }

    companion object

    inner class Line {
        private val views = ArrayList<View>() // 这行包括的view集合
        var width = 0 // 这行View占的总宽度
        var height = 0 // 这行View中最高View的高度
        /**
         * Row width is the sum of view widths plus one gap per pair, e.g. views of 100 and 80 with
         * gap 30 give 210.
         */
        fun addView(view: View) {
            width += view.measuredWidth
            if (view.measuredHeight > height) {
                height = view.measuredHeight
            }
            views.add(view)
            if (views.size > 1) {
                width += horizontalSpace
            }
        }

        fun layoutViews(lineTop: Int, fill: Boolean) {
            val count = views.size // 每行View的个数
            if (count == 0) return // view为0，说明没有添加过view，也就不需要布局了
            var lineLeft = paddingLeft // 每行开始布局的起始l
            var averageWidth = 0 // 均分剩余的宽度
            // Integer division; e.g. 300 px inside padding, row width 210, two views: leftover 90,
            // each grows by 45, spanning 0–145 and 175–300.
            val leftWidth = measuredWidth - paddingLeft - paddingRight - width // 每行剩余的宽度
            averageWidth = leftWidth / count // 均分剩余的宽度
            for (i in views.indices) {
                val view = views[i]
                val viewRight =
                    if (fill) lineLeft + view.measuredWidth + averageWidth else lineLeft + view.measuredWidth
                // The width is set exactly to the slot, stretched or not; a height spec of 0 is
                // UNSPECIFIED, so the fresh measured height sets the bottom edge.
                view.measure(MeasureSpec.makeMeasureSpec(
                    viewRight - lineLeft, MeasureSpec.EXACTLY), 0)
                // 布局View
                view.layout(lineLeft, lineTop, viewRight, lineTop + view.measuredHeight)
                lineLeft = viewRight + horizontalSpace
            }
        }

    }
}
