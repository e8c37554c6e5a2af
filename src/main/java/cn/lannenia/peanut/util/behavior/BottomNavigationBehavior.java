/*
 * Coordinator behaviour that hides its child by sliding it down by its own height when a nested
 * vertical scroll reports positive dy. It slides the child back to zero translation when dy is
 * negative. Each direction has one animator, built on first use and reused after that.
 */
package cn.lannenia.peanut.util.behavior;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Both animators capture the child's height when first built, so a later change in height is
     * not reflected.
     */
    private ObjectAnimator inAnimator;
    private ObjectAnimator outAnimator;

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (dy > 0) {
            slideDown(child);
        } else if (dy < 0) {
            slideUp(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only a pure vertical axis is accepted; a scroll reporting both axes fails this equality
        // check.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        } else {
            return false;
        }
    }

    private void slideUp(View child) {
        if (null == inAnimator) {
            inAnimator = ObjectAnimator.ofFloat(child, "translationY", child.getHeight(), 0);
            inAnimator.setDuration(200);
        }

        // Starts only when the child is fully hidden and the animator is idle, so repeated
        // pre-scroll events in one gesture don't restart the slide.
        if (!inAnimator.isRunning() && child.getTranslationY() >= child.getHeight()) {
            inAnimator.start();
        }
    }

    private void slideDown(View child) {
        if (null == outAnimator) {
            outAnimator = ObjectAnimator.ofFloat(child, "translationY", 0, child.getHeight());
            outAnimator.setDuration(200);
        }

        // Likewise starts only from the resting position at zero translation or above it.
        if (!outAnimator.isRunning() && child.getTranslationY() <= 0) {
            outAnimator.start();
        }
    }
}
