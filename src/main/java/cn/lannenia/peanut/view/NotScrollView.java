/*
 * A horizontal scroll view that reports it cannot scroll in either direction and handles no touch
 * events. Scrolling by touch is therefore disabled, while programmatic scrolls are not blocked by
 * these overrides.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class NotScrollView extends HorizontalScrollView {

    public NotScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false marks the gesture as unhandled, so the touch events go back up to the
        // parent views.
        return false;
    }
    public NotScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
