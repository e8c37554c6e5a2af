/*
 * Routes level-tagged messages to LogBackend. The debug, info and error helpers pass priorities 3,
 * 4 and 6 into log, which picks the backend call. The class also builds message text: comma-joined
 * argument lists, stack trace strings and name=value fragments.
 */
package app.util;

import log.LogBackend;

public class LogUtils {
    /**
     * The platform line separator, taken from the system property.
     */
    public final static String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void debug(String msg) {
        log(3, null, msg);
    }

    public static void debug(String tag, String msg) {
        log(3, tag, msg);
    }

    public static void error(String msg) {
        log(6, null, msg);
    }

    public static void error(String tag, String msg) {
        log(6, tag, msg);
    }

    public static void info(String msg) {
        log(4, null, msg);
    }

    public static void info(String tag, String msg) {
        log(4, tag, msg);
    }

    public static void infoAll(Object... msg) {
        // Every argument is followed by a comma, including the last, so infoAll("a", 1, null) logs
        // "a,1,null,".
        StringBuilder stringBuilder = new StringBuilder();
        for (Object m : msg){
            stringBuilder.append(m);
            stringBuilder.append(",");
        }
        log(4, null, String.valueOf(stringBuilder));
    }

    public static void log(int priority, String tag, String msg) {
        // Priorities 2, 3, 4 and 7 share one backend call that keeps the tag, and 5 goes to warn
        // with the tag. Priorities 6, 8 and 9 drop the tag, and any other value is silently
        // discarded.
        switch (priority) {
            case 5:
                LogBackend.warn(tag, msg);
                break;
            case 2:
            case 3:
            case 4:
            case 7:
                LogBackend.log(tag, msg);
                break;
            case 6:
                LogBackend.error(msg);
                break;
            case 8:
                LogBackend.logPriority8(msg);
                break;
            case 9:
                LogBackend.logPriority9(msg);
                break;
            default:
                break;
        }
    }

    /** The game SDK's file log (its f40.LogUtils): here a line of the info log. */
    public static void fileLog(String tag, String msg) {
        info(tag, msg);
    }

    public static String getStackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }

    /** One argument of a log line: " name=value". */
    public static String formatArg(String name, Object value) {
        // String concatenation prints a null value as "null"; for example formatArg("id", null)
        // gives " id=null".
        return " " + name + "=" + value;
    }
}
