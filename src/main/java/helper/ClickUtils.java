package helper;

import android.os.SystemClock;

/**
 * 防止快速重复点击。
 */
public class ClickUtils {
    /** Two clicks closer than this count as one. */
    private static final long MIN_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    /**
     * Returns true when the previous call was less than 500 ms ago; otherwise remembers this call
     * and returns false.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
