/*
 * Places a draggable banner view in the voice room's root layout and feeds it banner data.
 * bindBanner adds or removes the view depending on whether the list has items. On first setup it
 * wires a touch listener that moves the view by translation and a layout listener that limits how
 * far down it can go. Both listeners write the same object-level bounds, so the last writer wins:
 * a press recomputes all four, while a change of the view's bottom edge recomputes only maxY.
 * updateBannerData only restyles a view that bindBanner has already added.
 */
package banner

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.module.lantaren.banner.StyleBannerParentView
import app.ui.binding.VoiceRoomBinding
import ui2.dpToPx
import app.util.ScreenUtils

/**
 * 动态banner相关的方法
 */
object BannerStyleHelper {

    /**
     * 渲染动态banner
     */
    fun bindBanner(
        context: Context,
        mBinding: VoiceRoomBinding,
        list: ArrayList<BannerBean>?,
        map: Map<String, DynamicBannerBean?>?,
    ) {
        // Looking the view up by id lets repeated calls reuse the banner added earlier instead of
        // adding a second one.
        var bannerView = mBinding.root.findViewById<View>(R.id.style_banner)
        if (!list.isNullOrEmpty()) {
            if (bannerView == null) {
                bannerView = StyleBannerParentView(context).apply {
                    id = R.id.style_banner
                }
                // Fixed 110×180 dp box, with its top aligned to the message list's top and its end
                // pinned to the parent (id 0) with a 15 dp margin.
                val lp = ConstraintLayout.LayoutParams(110.dpToPx, 180.dpToPx).apply {
                    topToTop = R.id.voice_room_message_ll
                    endToEnd = 0
                    marginEnd = 15.dpToPx
                }
                bannerView.layoutParams = lp
                // The banner is inserted at the index just before flTopView in child order, so
                // flTopView is drawn over it.
                mBinding.root.addView(bannerView, mBinding.root.indexOfChild(mBinding.flTopView) - 1, lp)
            }
            // When the view's mInit is true the method stops here, so this call neither sets data
            // again nor adds more listeners.
            if ((bannerView as StyleBannerParentView).mInit) return

            bannerView.setBannerData(list, map)
            val listener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                updateDragBounds(context, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }

            // 拖动事件
            bannerView.addOnLayoutChangeListener(listener)
            // Detaching removes both the layout listener and this listener, so a detached banner
            // stops rewriting the shared bounds.
            bannerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) {
                    bannerView.removeOnLayoutChangeListener(listener)
                    bannerView.removeOnAttachStateChangeListener(this)
                }
            })

            bannerView.setOnTouchListener(object : View.OnTouchListener {
                private var startRawX = 0f
                private var startRawY = 0f
                private var startTranslationX = 0f
                private var startTranslationY = 0f

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    val target = bannerView
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startRawY = event.rawY
                            startRawX = event.rawX
                            startTranslationY = target.translationY
                            startTranslationX = target.translationX

                            maxX = 0
                            // maxX of 0 keeps the banner from moving right of its laid-out spot,
                            // and minX lets its left edge reach 15 dp from the parent's left; for
                            // example, left 300 px with 15 dp = 45 px gives minX −255.
                            minX = -(target.left - 15.dpToPx) // 左边贴边

                            // The top edge may rise to the status bar and the bottom edge may drop
                            // to the top of clBottom; this maxY replaces any value set by
                            // updateDragBounds.
                            minY = -(target.top - ScreenUtils.getStatusBarHeight(context))
                            maxY = mBinding.clBottom.top - target.bottom
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val offsetX = event.rawX - startRawX
                            val offsetY = event.rawY - startRawY
                            val X = startTranslationX + offsetX
                            // Each axis moves only while its new translation is inside its range;
                            // outside it, that axis keeps its last value instead of snapping to
                            // the edge, and the other axis can still move.
                            if (X <= maxX && X >= minX)
                                target.translationX = X
                            val Y = startTranslationY + offsetY
                            if (Y <= maxY && Y >= minY)
                                target.translationY = Y
                        }

                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_UP -> {
                            startRawY = 0F
                            startRawX = 0F
                        }
                    }
                    // Returning true consumes every event, so the view's own onTouchEvent never
                    // receives them.
                    return true
                }
            })
        } else if (bannerView != null) {
            // An empty or null list removes an existing banner; the next non-empty call builds a
            // fresh one.
            mBinding.root.removeView(bannerView)
        }
    }

    // 拖动banner
    private var minX = 0
    private var maxX = 0
    private var minY = 0
    private var maxY = 0

    /**
     * 更新banner位移边界
     */
    private fun updateDragBounds(
        context: Context,
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // This runs only when the bottom edge moved, and it keeps the bottom at least 55 dp above
        // the screen's bottom. For example, screen 2000 px, bottom 1500 and 55 dp = 165 px give
        // maxY 335, and any larger current translationY is pulled back to 335.
        if (bottom != oldBottom) {
            val screenHeight = context.resources.displayMetrics.heightPixels
            maxY = screenHeight - bottom - 55.dpToPx
            if (v.translationY > maxY) {
                v.translationY = maxY.toFloat()
            }
        }
    }

    /**
     * 更新banner数据
     */
    fun updateBannerData(mBinding: VoiceRoomBinding, data: Map<String, DynamicBannerBean?>?) {
        // Null data is ignored, and if no banner view has been added the refresh does nothing.
        if (data == null) return
        val bannerView = mBinding.root.findViewById<StyleBannerParentView>(R.id.style_banner)
        bannerView?.refreshBannerStyles(data)
    }

}
