/*
 * ItemTouchHelper callback for a card stack. getMovementFlags allows a left or right swipe only
 * for the item at adapter position 0, and only when the listener does not intercept; dragging is
 * off. When a swipe completes, the item is removed from the shared data list and the adapter is
 * told of the removal. The listener then receives the removed item with its old position.
 */
package cn.lannenia.peanut.view.swipecard

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import swipeconfig.SwipeCardConfig
import swipeconfig.SwipeCardListener

/**
 * Swipe callback of a card stack: the top card swipes left or right; a swiped card leaves data and the listener
 * hears of it.
 */
class CardSwipeAdapter<T>(
    val recyclerView: RecyclerView,
    private val data: MutableList<T>,
    private val config: SwipeCardConfig
) : ItemTouchHelper.Callback() {

    /**
     * The listener is read from config on each access and cast to the item type, so replacing
     * config.swipeListener takes effect at once.
     */
    @Suppress("UNCHECKED_CAST")
    private val listener: SwipeCardListener<T>?
        get() = config.swipeListener as SwipeCardListener<T>?

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val direction = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        if (viewHolder.bindingAdapterPosition != 0 || listener?.onSwipeIntercept(viewHolder, 0f, 0f, direction) == true) {
            return 0
        }
        return makeMovementFlags(0, direction)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            listener?.onSwipeStart()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // The position is NO_POSITION (-1) when the holder is no longer bound. Such a swipe, or
        // one past the end of data, changes nothing and the listener is not told.
        if (position < 0 || position >= data.size) {
            return
        }
        val item = data.removeAt(position)
        recyclerView.adapter?.notifyItemRemoved(position)
        listener?.onSwiped(viewHolder, item, position)
    }
}
