/*
 * Writes debug and error lines to the Android log under one tag, but only after setEnabled(true).
 */
package tools;

import android.util.Log;

/**
 * 设备号模块的日志，默认关闭
 */
public class DeviceLogger {
    private static final String TAG = "DeviceHelper";
    /**
     * Volatile, so a switch made on one thread is seen by logging on other threads.
     */
    private static volatile boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        DeviceLogger.enabled = enabled;
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }
}
