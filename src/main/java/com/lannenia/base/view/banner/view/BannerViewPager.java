/*
 * A ViewPager whose touch paging can be switched off. When scrollable is false, both touch hooks
 * return false. They also return false when the pager sits on item 0 with no child views. In those
 * cases no swipe starts and the event is left unconsumed for the parent views.
 */
package com.lannenia.base.view.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 手写一个Viewpager 控制是否可以滚动
 */
public class BannerViewPager extends ViewPager {
    /**
     * This field is public, so it can also be set directly. Both hooks read it on every touch
     * event, so a change applies from the next event.
     */
    public boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            // Item 0 with zero attached children means there is no page to drag, so the event is
            // declined instead of handing it to ViewPager.
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            } else {
                return super.onTouchEvent(ev);
            }
        } else {
            return false;
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
