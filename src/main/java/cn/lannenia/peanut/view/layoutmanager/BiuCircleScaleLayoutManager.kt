package cn.lannenia.peanut.view.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The gift wall's tab ring: a horizontal row whose children are scaled from maxScale at the centre down to
 * minScale at radius away. visibleCount, itemSpacing and angleOffset are kept for the ring's shape.
 */
class BiuCircleScaleLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    var visibleCount = 0
    var itemSpacing = 0
    var radius = 0
    var maxScale = 1f
    var minScale = 1f
    var angleOffset = 0

    /** The adapter position of the child nearest the centre. */
    val currentPosition: Int
        get() {
            val centre = width / 2
            var best = 0
            var bestDistance = Int.MAX_VALUE
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                val distance = Math.abs((child.left + child.right) / 2 - centre)
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = getPosition(child)
                }
            }
            return best
        }

    /** The ring turns any tab to its centre, the first and the last too: the row may scroll half a width past them. */
    override fun getPaddingLeft(): Int = width / 2

    override fun getPaddingRight(): Int = width / 2

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val centre = width / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val distance = Math.abs((child.left + child.right) / 2 - centre)
            val fraction = if (radius > 0) Math.min(1f, distance.toFloat() / radius) else 0f
            val scale = maxScale - (maxScale - minScale) * fraction
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
