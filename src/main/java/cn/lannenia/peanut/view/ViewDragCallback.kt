/*
 * A ViewDragHelper callback that captures only DraggableView children. Both clamp methods return
 * the proposed position unchanged, so a captured view moves freely on both axes.
 */
package cn.lannenia.peanut.view

import android.view.View

import androidx.customview.widget.ViewDragHelper

class ViewDragCallback : ViewDragHelper.Callback() {
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        return left
    }
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return top
    }
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        return child is DraggableView
    }
}
