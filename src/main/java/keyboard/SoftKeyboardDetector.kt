/*
 * Reports soft-keyboard visibility per activity window through a lambda, keeping at most one
 * layout listener per decor view in a WeakHashMap shared by all instances. listen swaps out any
 * earlier listener for the same view, reports the current state at once, then reports only
 * changes. A detach callback added on the first listen removes the map entry and its listener.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.WeakHashMap

/**
 * 软键盘显示/隐藏检测：窗口可见区域底边与根视图高度之差超过根视图高度的 1/4 时视为键盘弹出。
 * listen 先按当前状态回调一次，之后状态变化时再回调；同一窗口再次 listen 会替换前一个监听，
 * 窗口销毁（decorView 脱离窗口）时自动移除。
 */
class SoftKeyboardDetector {

    fun listen(listener: (Boolean) -> Unit, activity: Activity) {
        val decorView = activity.window?.decorView ?: return
        // Removing the old listener first keeps two callbacks from reporting for one window.
        val previous = listeners.remove(decorView)
        previous?.let { decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }

        var shown = isKeyboardShown(decorView)
        listener(shown)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val now = isKeyboardShown(decorView)
            if (now != shown) {
                shown = now
                listener(now)
            }
        }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        listeners[decorView] = layoutListener
        // 只在首次监听该窗口时挂脱离回调，避免重复 listen 时回调越积越多
        if (previous != null) return
        decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                listeners.remove(v)?.let { v.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            }
        })
    }

    companion object {
        /**
         * Weak keys let a destroyed window's decor view drop out of the map.
         */
        private val listeners = WeakHashMap<View, ViewTreeObserver.OnGlobalLayoutListener>()

        private fun isKeyboardShown(decorView: View): Boolean {
            val rootHeight = decorView.rootView.height
            if (rootHeight <= 0) return false
            val visible = Rect()
            decorView.getWindowVisibleDisplayFrame(visible)
            // The quarter uses integer division: rootHeight 2000 and bottom 1400 give 600, which
            // is more than 500, so the keyboard counts as shown.
            return rootHeight - visible.bottom > rootHeight / 4
        }
    }
}
