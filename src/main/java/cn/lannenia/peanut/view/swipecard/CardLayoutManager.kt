/*
 * Layout manager that stacks up to config.showCount adapter items in the centre of the
 * RecyclerView, one over the other. Each layout pass scraps every child and adds them again, so
 * the stack always reflects the data as it is at that pass.
 */
package cn.lannenia.peanut.view.swipecard

import androidx.recyclerview.widget.RecyclerView
import swipeconfig.SwipeCardConfig
import swipehelper.CardSwipeHelper

/** Lays the first cards of the list on top of each other, centred, the first card on top. */
class CardLayoutManager(
    private val swipeHelper: CardSwipeHelper,
    private val config: SwipeCardConfig
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val shown = minOf(itemCount, config.showCount)
        // Positions are added from the deepest up, so position 0 is the last child and draws on
        // top. With showCount 3 and ten items, the order is 2, 1, 0; with no items nothing is
        // added.
        for (position in shown - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val width = getDecoratedMeasuredWidth(view)
            val height = getDecoratedMeasuredHeight(view)
            val left = (this.width - width) / 2
            val top = (this.height - height) / 2
            layoutDecoratedWithMargins(view, left, top, left + width, top + height)
        }
    }
}
