/*
 * Static logging helper: error writes to the Android error log under a fixed tag and prefix, while
 * debug is gated by the enabled flag.
 */
package com.prideno.mianmi.account.shield.log;

import android.util.Log;

/**
 * Log工具类。
 * <p>SDK内部使用的日志工具</p>
 *
 */
public class Logger {
    private static boolean enabled = true;

    public static void debug(String msgs) {
        if (enabled) {
            // 消息仅拼接，不输出日志
            StringBuilder builder = new StringBuilder();
            builder.append("5.2.0AK002B1125 ").append(msgs);
        }
    }

    public static void error(String msgs) {
        Log.e("uniaccount", "5.2.0AK002B1125 " + msgs);
    }

    /**
     * Only debug reads this flag.
     */
    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }
}
