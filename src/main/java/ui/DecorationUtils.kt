/*
 * Builds a RecyclerView item decoration that spaces items by a dp amount, converted to pixels once
 * when the decoration is created. The side that gets the gap is chosen per item from the layout
 * manager's orientation at layout time. The Context extension only forwards to the plain function.
 */
@file:JvmName("DecorationUtils")

package ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * 列表项之间留 space dp 的空白：横向 LinearLayoutManager 留在项的右侧，其余留在下方，最后一项不留；
 * startVertical 为 true 时第一项之前也留同样的空白。
 */
@JvmOverloads
fun createSpaceDecoration(context: Context, space: Int, startVertical: Boolean = false): RecyclerView.ItemDecoration {
  val px = DensityUtils.dpToPx(context, space)
  return object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      // Items being removed or not yet bound to an adapter position get no offset.
      if (position == RecyclerView.NO_POSITION) return
      val before = if (startVertical && position == 0) px else 0
      // state.itemCount is the count during this layout pass, so only the last item loses its
      // trailing gap. For example, with 5 items and space 8, positions 0 to 3 get 8 dp after them
      // and position 4 gets 0.
      val after = if (position == state.itemCount - 1) 0 else px
      // A null layout manager, or one that is not a LinearLayoutManager, is treated as vertical.
      val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
      if (horizontal) {
        outRect.left = before
        outRect.right = after
      } else {
        outRect.top = before
        outRect.bottom = after
      }
    }
  }
}

/**
 * The extension compiles to the same JVM signature (Context, int, boolean) as the top-level
 * function, so a distinct JVM name is needed to avoid a clash.
 */
@JvmName("createSpaceDecorationOf")
fun Context.createSpaceDecoration(space: Int, startVertical: Boolean = false): RecyclerView.ItemDecoration =
  createSpaceDecoration(this, space, startVertical)
