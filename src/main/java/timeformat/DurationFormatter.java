/*
 * Formats a millisecond duration as hours:minutes:seconds.
 */
package timeformat;

import java.util.Locale;

/**
 * 倒计时文本：毫秒时长格式化为 时:分:秒（两位补零，小时可超过 24）。
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    public static String format(long millis) {
        // Negative input counts as 0 and leftover milliseconds are dropped, so 3723999 gives
        // 01:02:03.
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
