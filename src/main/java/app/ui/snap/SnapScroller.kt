package app.ui.snap

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object SnapScroller {

    /** Scrolls the list so that the child's centre comes to the list's centre; a null child does nothing. */
    fun scrollToChild(rv: RecyclerView, child: View?) {
        child ?: return
        val dx = (child.left + child.right) / 2 - rv.width / 2
        val dy = (child.top + child.bottom) / 2 - rv.height / 2
        val lm = rv.layoutManager ?: return
        rv.smoothScrollBy(if (lm.canScrollHorizontally()) dx else 0, if (lm.canScrollVertically()) dy else 0)
    }
}
