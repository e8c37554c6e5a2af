/*
 * A ViewPager that ignores the user's swipes. It never intercepts or consumes touch events, and it
 * reports that it cannot scroll horizontally, so dragging does not turn pages.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }
    /**
     * Because it never intercepts, touches go to the child views, and returning false from
     * onTouchEvent hands unhandled events back up to the parent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
