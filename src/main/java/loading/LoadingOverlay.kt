/*
 * Keeps one full-size LoadingView added to a container, which it holds only weakly, and shows or
 * hides that view on demand. attach adds the view only when no live container is stored, so later
 * calls reuse the first container even if a different one is passed. showDelayed posts a task that
 * calls show() on the view after 150 ms, and cancelAndHide calls hide() and drops pending posts.
 * Both act only when the container has exactly four children, and they use the child at index 3.
 */
package loading

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import cn.lannenia.common.view.LoadingView
import java.lang.ref.WeakReference
import view.getChildAtOrThrow

object LoadingOverlay {
    /**
     * Handler() with no argument binds to the looper of the thread that first touches this object,
     * so the delayed task runs on that thread.
     */
    private var handler = Handler()
    private var container: WeakReference<ViewGroup?>? = null
    private val hideTask = Runnable {
        hideLoadingView()
    }

    private fun hideLoadingView() {
        container?.let { wr ->
            wr.get()?.let { container ->
                if (container.childCount == 4) {
                    val loadingView: View = container.getChildAtOrThrow(3)
                    (loadingView as? LoadingView)?.show()
                }
            }
        }
    }

    fun showDelayed(): LoadingOverlay {
        handler.postDelayed(hideTask, 150L)
        return this
    }

    fun cancelAndHide(): LoadingOverlay {
        container?.let { wr ->
            wr.get()?.let { container ->
                if (container.childCount == 4) {
                    val loadingView: View = container.getChildAtOrThrow(3)
                    (loadingView as? LoadingView)?.hide()
                    // Pending posts are removed only when the view was found, so in any other case
                    // a delayed show can still fire.
                    handler.removeCallbacksAndMessages(null)
                }
            }
        }
        return this
    }

    fun attach(context: Context, container: ViewGroup?): LoadingOverlay {
        if (this.container == null || this.container?.get() == null) {
            container?.let { container ->
                //没有添加过加载遮罩，则执行添加操作
                val loadingView = LoadingView(context)
                loadingView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                container.addView(loadingView)
                //保存container，为接下来的情况遮罩请求做准备
                this.container = WeakReference(container)
            }
        }

        return this
    }

    fun show(context: Context?, container: ViewGroup?, delay: Boolean = false) {
        context?.let {
            val overlay = attach(it, container)
            if (delay) overlay.showDelayed() else overlay.cancelAndHide()
        }
    }
}
