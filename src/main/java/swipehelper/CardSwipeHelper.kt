package swipehelper

import androidx.recyclerview.widget.ItemTouchHelper
import cn.lannenia.peanut.view.swipecard.CardSwipeAdapter

/** Touch helper of a card stack, driven by its CardSwipeAdapter. */
class CardSwipeHelper(private val callback: CardSwipeAdapter<*>) : ItemTouchHelper(callback) {

    /** Shows or hides the card stack. */
    fun setVisibility(visibility: Int) {
        callback.recyclerView.visibility = visibility
    }
}
