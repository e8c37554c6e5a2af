/*
 * Passes a click on to the wrapped listener only if 500 ms have passed since the last click it
 * passed on.
 */
package cn.lannenia.peanut.view;

import android.os.SystemClock;
import android.view.View;

/** 防重复点击：间隔内的再次点击被忽略 */
public class DebouncedClickListener implements View.OnClickListener {

    private static final long INTERVAL_MS = 500;
    private final View.OnClickListener listener;
    private long lastClickTime;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet. Ignored clicks don't restart the timer: taps at 1000, 1300 and
        // 1600 ms pass the first and the third.
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        listener.onClick(v);
    }
}
