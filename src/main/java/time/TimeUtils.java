package time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。
 */
public class TimeUtils {

    /**
     * Formats a time in milliseconds with the pattern, e.g. "MM.dd HH:mm".
     */
    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * True when at least the given number of calendar days lie between the time and today, e.g.
     * a time from yesterday has passed 1 day. A time of 0 (never set) has always passed.
     */
    public static boolean hasPassedDays(long timeMillis, int days) {
        if (timeMillis <= 0) {
            return true;
        }
        return daysBetween(timeMillis, System.currentTimeMillis()) >= days;
    }

    private static long daysBetween(long from, long to) {
        return Math.round((startOfDay(to) - startOfDay(from)) / (24.0 * 60 * 60 * 1000));
    }

    private static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
