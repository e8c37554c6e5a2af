/*
 * Builds RecyclerView item decorations along two independent paths. create() then
 * builder().size(px).build() gives a SpacingDecoration that derives gaps from the list's
 * LayoutManager. The factory's own setters instead feed its build(), which returns a divider drawn
 * under every item but the last. Divider settings are read only when that build() runs.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距装饰：DecorationBuilderFactory.create(context).builder().size(px).build()
 * 只在相邻条目之间留出 size 像素，首尾与边缘不留；方向与列数取自列表的 LayoutManager。
 */
class DecorationBuilderFactory private constructor(private val context: Context) {

    /**
     * Each call returns a fresh Builder that ignores the factory's divider settings.
     */
    fun builder(): Builder = Builder()

    /**
     * Divider state; build() copies these values, so later setter calls do not change a decoration
     * already built.
     */
    private var dividerHeight = 0
    private var dividerColor = 0
    private var paddingLeft = 0
    private var paddingRight = 0
    private var background: Drawable? = null

    /** 分割线：高 height 像素，颜色 color（0 时用 setBackground 的图） */
    fun setDivider(height: Int, color: Int): DecorationBuilderFactory {
        dividerHeight = height
        dividerColor = color
        return this
    }

    /** 分割线左右缩进，单位像素 */
    fun setPadding(left: Int, right: Int): DecorationBuilderFactory {
        paddingLeft = left
        paddingRight = right
        return this
    }

    fun setBackground(drawable: Drawable?): DecorationBuilderFactory {
        background = drawable
        return this
    }

    /** 每个条目下方一条分割线（最后一条除外） */
    fun build(): RecyclerView.ItemDecoration {
        // A colour of 0 falls back to the background drawable. With neither set, line is null, so
        // the space is still reserved but nothing is drawn.
        val line = if (dividerColor != 0) ColorDrawable(dividerColor) else background
        val height = dividerHeight
        val left = paddingLeft
        val right = paddingRight
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The last item is found by comparing its adapter position with the item count. It
                // gets no bottom space, matching the skipped line in onDraw.
                val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
                outRect.set(0, 0, 0, if (last) 0 else height)
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
                    // Spans the list's inner width minus the extra insets, starting at the child's
                    // bottom for height px.
                    line?.setBounds(parent.paddingLeft + left, child.bottom, parent.width - parent.paddingRight - right, child.bottom + height)
                    line?.draw(c)
                }
            }
        }
    }

    class Builder internal constructor() {
        /**
         * Stays 0 unless size() is called, giving a decoration that adds no spacing.
         */
        private var size = 0

        /** 条目间距，单位像素 */
        fun size(size: Int): Builder {
            this.size = size
            return this
        }

        fun build(): RecyclerView.ItemDecoration = SpacingDecoration(size)
    }

    private class SpacingDecoration(private val size: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // An item with no adapter position, such as one being removed, gets no offsets.
            if (position == RecyclerView.NO_POSITION) return
            when (val lm = parent.layoutManager) {
                is GridLayoutManager -> {
                    // 同一行（列）内按跨度均分间距，使每格宽度一致；第二行（列）起在前方留出间距
                    val spanCount = lm.spanCount
                    val lp = view.layoutParams as GridLayoutManager.LayoutParams
                    val spanIndex = lp.spanIndex
                    val spanSize = lp.spanSize
                    // Example: 3 spans, size 30 gives start/end of 0/20, 10/10 and 20/0. Every
                    // cell loses 20 px, and neighbours sum to 30. A spanSize-2 item at index 0
                    // gets 0/10.
                    val start = spanIndex * size / spanCount
                    val end = size - (spanIndex + spanSize) * size / spanCount
                    // Group 0 is the first row in vertical layout, or the first column in
                    // horizontal layout. It gets no leading gap.
                    val firstLine = lm.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0
                    if (lm.orientation == RecyclerView.VERTICAL) {
                        outRect.set(start, if (firstLine) 0 else size, end, 0)
                    } else {
                        outRect.set(if (firstLine) 0 else size, start, 0, end)
                    }
                }
                is LinearLayoutManager -> {
                    // Only the first item has no leading gap, so spacing appears strictly between
                    // items.
                    val gap = if (position == 0) 0 else size
                    if (lm.orientation == RecyclerView.HORIZONTAL) {
                        outRect.set(gap, 0, 0, 0)
                    } else {
                        outRect.set(0, gap, 0, 0)
                    }
                }
                else -> outRect.set(0, 0, 0, 0)
            }
        }
    }

    companion object {
        /**
         * Takes a context; it is the only way to get an instance, since the constructor is
         * private.
         */
        @JvmStatic
        fun create(context: Context): DecorationBuilderFactory = DecorationBuilderFactory(context)
    }
}
