package swipeconfig

import androidx.recyclerview.widget.RecyclerView

/** Callbacks of a swipe-card stack: a swipe starts, may be refused, and ends with the card removed. */
interface SwipeCardListener<T> {
    fun onSwipeStart()

    /** true refuses the swipe of this card */
    fun onSwipeIntercept(viewHolder: RecyclerView.ViewHolder?, downX: Float, downY: Float, direction: Int): Boolean

    fun onSwiped(viewHolder: RecyclerView.ViewHolder?, t: T?, absoluteAdapterPosition: Int)
}
