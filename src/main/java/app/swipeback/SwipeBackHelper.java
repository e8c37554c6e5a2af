/*
 * Wraps one Activity's SwipeBackLayout and the settings for its swipe-to-close gesture. init must
 * run first, because it makes the window transparent and creates the layout and slider that the
 * other methods use. onPostCreate then attaches the layout to the activity or detaches it,
 * depending on gestureEnabled and edgeOnly. Setters return this so calls can be chained.
 */
package app.swipeback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import cn.lannenia.common.swipback.SwipeBackLayout;

public class SwipeBackHelper {

    public SwipeBackLayout swipeBackLayout;
    /**
     * The layout stays attached if either this or edgeOnly is true.
     */
    public boolean gestureEnabled = true; // 全局使能
    public boolean edgeOnly = false;
    public PreviousPageSlider slider;
    public Activity activity;

    public SwipeBackHelper(Activity activity){
        this.activity = activity;
    }

    public SwipeBackHelper addListener(SwipeListener l){
        swipeBackLayout.addSwipeListener(l);
        return this;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public final void updateGestureState(){
        // Example: with gestureEnabled false and edgeOnly true, the layout still stays attached.
        if (gestureEnabled || edgeOnly) {
            swipeBackLayout.attachToActivity(activity);
        }else {
            swipeBackLayout.removeFromActivity(activity);
        }
    }

    public void init(){
        Window window = activity.getWindow();
        // Window and decor backgrounds are cleared so that whatever lies behind the window shows
        // while the page moves.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Each init builds a new layout, so listeners added to the previous layout are lost.
        swipeBackLayout = new SwipeBackLayout(activity);
        swipeBackLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slider = new PreviousPageSlider(this);
    }

    public void onPostCreate(){
        updateGestureState();
    }

    public SwipeBackHelper removeListener(SwipeListener l){
        swipeBackLayout.removeSwipeListener(l);
        return this;
    }

    public void scrollToFinishActivity(){
        swipeBackLayout.scrollToFinishActivity();
    }

    public SwipeBackHelper setDisallowIntercept(boolean disallowIntercept){
        swipeBackLayout.setDisallowInterceptTouchEvent(disallowIntercept);
        return this;
    }

    public SwipeBackHelper setSwipeEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
        swipeBackLayout.setEnableGesture(enabled);
        updateGestureState();
        return this;
    }

    public SwipeBackHelper setEdgeRatio(float size){
        swipeBackLayout.setEdgeSizePercent(size);
        return this;
    }

    /**
     * Only stores the flag; it takes effect at the next updateGestureState call.
     */
    public SwipeBackHelper setEdgeOnly(boolean edgeOnly){
        this.edgeOnly = edgeOnly;
        return this;
    }

    public SwipeBackHelper setShadowEnabled(boolean enabled){
        swipeBackLayout.setShadowEnabled(enabled);
        return this;
    }

    /**
     * 下一Activity中Swipe 上一Activity趋势
     */
    @TargetApi(11)
    public SwipeBackHelper setAttachedToPrevious(boolean attached){
        // Attaching to the previous page also sets edgeOnly, which keeps the layout attached at
        // the next state update.
        edgeOnly = attached;
        slider.setAttached(attached);
        return this;
    }
}
