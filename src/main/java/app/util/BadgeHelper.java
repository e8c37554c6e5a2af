/*
 * Pushes an app icon badge count to a launcher through a content provider call, but only on
 * devices whose manufacturer string matches either of two names. getInstance hands out one lazily
 * created instance. updateBadge is the entry point: it checks the manufacturer and forwards to the
 * provider sender, which packs the package, an optional class and the count into a Bundle.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public class BadgeHelper {

    public static BadgeHelper instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BadgeHelper getInstance() {
        if (instance == null) {
            instance = new BadgeHelper();
        }
        return instance;
    }

    public void updateBadge(Context context, int count, String className) {
        String manufacturer = Build.MANUFACTURER;
        // Lowercasing makes the match case-insensitive; on any other manufacturer the call does
        // nothing.
        if (manufacturer.toLowerCase().contains("huawei") ||
                manufacturer.toLowerCase().contains("honor")) {
            sendHuaweiBadge(context, count, className);
        }
    }

    public final void sendHuaweiBadge(Context context, int count, String className) {
        if (context != null) {
            try {
                Bundle localBundle = new Bundle();
                localBundle.putString("package", context.getPackageName());
                // A null or empty class name leaves the "class" key out of the Bundle.
                if (!TextUtils.isEmpty(className))
                    localBundle.putString("class", className);
                localBundle.putInt("badgenumber", count);
                // Any exception from the provider call is printed and swallowed, so a launcher
                // without this provider costs nothing more than a stack trace.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
