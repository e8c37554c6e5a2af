/*
 * Static wrappers over SystemClock for sleeping and for reading elapsed time since boot.
 */
package drawing;

import android.os.SystemClock;

/**
 * 时间工具
 */
public class ClockUtils {

    public static final void sleep(long duration) {
        SystemClock.sleep(duration);
    }

    public static final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

}
