/*
 * Watches the activity's decor view on every global layout pass and reports soft-keyboard changes
 * to one listener. observe first calls stop, so one instance tracks only one window at a time. The
 * layout listener compares the decor view's height with the bottom of the visible display frame
 * and calls back only on a transition. stop detaches the listener and clears the references, and
 * it also runs on ON_DESTROY when the activity is a LifecycleOwner.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 监听软键盘弹出 / 收起：比较窗口可见区域与根布局高度，被遮住超过 15% 视为键盘弹出。
 * 只在状态变化时回调；Activity 是 LifecycleOwner 时在 ON_DESTROY 自动解除监听。
 */
public class KeyboardObserver {

    public interface Listener {
        /**
         * @param visible true 为键盘弹出
         */
        void onKeyboardChanged(boolean visible);
    }

    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Last reported state, starting false, so nothing is reported until the keyboard first
     * appears.
     */
    private boolean visible;

    public void observe(Listener listener, Activity activity) {
        if (listener == null || activity == null) {
            return;
        }
        stop();
        rootView = activity.getWindow().getDecorView();
        // One Rect is reused by every layout pass.
        final Rect frame = new Rect();
        layoutListener = () -> {
            rootView.getWindowVisibleDisplayFrame(frame);
            int height = rootView.getHeight();
            if (height <= 0) {
                return;
            }
            // For example, height 2000 and frame bottom 1200 leave 800 covered pixels, above the
            // 300 threshold, so the keyboard counts as visible.
            boolean nowVisible = height - frame.bottom > height * 0.15f;
            if (nowVisible != visible) {
                visible = nowVisible;
                listener.onKeyboardChanged(nowVisible);
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stop();
                }
            });
        }
    }

    public boolean isKeyboardVisible() {
        return visible;
    }

    public void stop() {
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        rootView = null;
        layoutListener = null;
    }
}
