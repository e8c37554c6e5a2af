/*
 * Only touch interception is changed; paging, layout and adapters behave as in ViewPager.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放图片缩放页的 ViewPager：多指缩放时 ViewPager 可能因指针下标越界抛 IllegalArgumentException，这里吞掉，不拦截这次事件
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false leaves the event to the child view under the finger instead of
            // letting the pager take it.
            return false;
        }
    }
}
