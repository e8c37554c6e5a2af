/*
 * One static timestamp is shared by all callers, so a click on one button can throttle a click on
 * another.
 */
package app.util;

import android.os.SystemClock;

/**
 * 点击节流：isFastClick 在上次点击 500 ms 内返回 true；isFastClickWithin 用给定的时间窗口。
 */
public class ClickThrottle {

    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        return isFastClickWithin(DEFAULT_INTERVAL);
    }

    /**
     * 距上次记录的点击不足 intervalMs 时返回 true（不更新时间）；否则记下本次并返回 false。
     */
    public static synchronized boolean isFastClickWithin(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been recorded yet. Example: clicks at 1000, 1300 and 1550 ms
        // give false, true, false, because a true result keeps 1000 as the last click.
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
