package date;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。
 */
public class DateUtils {

    /**
     * True when the date falls on today's calendar day (local time zone).
     */
    public static boolean isSameDay(Date date) {
        if (date == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
}
