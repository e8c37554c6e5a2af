/*
 * Gives each item a 5 dp margin on both sides, so neighbours sit 10 dp apart. The first item's
 * left margin and the last item's right margin are widened so a fixed-width item can sit centred.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向卡片列表的间距：每张卡片左右各留 5dp，相邻卡片之间共 10dp。
 * 卡片定宽时，首张左侧与末张右侧补足到居中，便于 PagerSnapHelper 把首尾卡片停在中间。
 */
class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = (5 * view.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        val itemWidth = view.layoutParams?.width ?: 0
        // Example: parent 1080 px, item 800 px gives edge 140. Match/wrap widths are negative, so
        // they fall back to half.
        val edge = if (itemWidth > 0 && parent.width > itemWidth) (parent.width - itemWidth) / 2 else half
        outRect.left = if (position == 0) edge else half
        outRect.right = if (position == state.itemCount - 1) edge else half
    }
}
