// Stand-in for the game SDK's file logger (f40.LogUtils, inside the Sud mini-game SDK, not served): lines go to logcat, not to a file.
package f40;

import android.util.Log;

public class LogUtils {

    public static void fileLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /** One argument of a log line: " name=value". */
    public static String formatArg(String name, Object value) {
        return " " + name + "=" + value;
    }
}
