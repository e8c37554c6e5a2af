package log;

import android.util.Log;

/**
 * Writes to logcat. A null or empty tag falls back to DEFAULT_TAG, and messages longer than
 * logcat's line limit are split into several lines instead of being cut off.
 */
public final class LogBackend {

    public static final String DEFAULT_TAG = "LogBackend";

    /**
     * logcat drops what goes beyond about 4 KB in one entry.
     */
    private static final int MAX_CHUNK = 4000;

    private LogBackend() {
    }

    public static void log(String msg) {
        log(null, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void error(String msg) {
        print(Log.ERROR, null, msg);
    }

    /**
     * Priorities 8 and 9 lie above logcat's ASSERT, the highest level it has, so they are written
     * at ASSERT.
     */
    public static void logPriority8(String msg) {
        print(Log.ASSERT, null, msg);
    }

    public static void logPriority9(String msg) {
        print(Log.ASSERT, null, msg);
    }

    private static void print(int priority, String tag, String msg) {
        String t = (tag == null || tag.isEmpty()) ? DEFAULT_TAG : tag;
        String m = String.valueOf(msg);
        if (m.length() <= MAX_CHUNK) {
            Log.println(priority, t, m);
            return;
        }
        for (int start = 0; start < m.length(); start += MAX_CHUNK) {
            Log.println(priority, t, m.substring(start, Math.min(m.length(), start + MAX_CHUNK)));
        }
    }
}
