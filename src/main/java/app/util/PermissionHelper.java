package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * The notification permission: checking it, asking for it, and the system settings page.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE_NOTIFICATION = 1102;
    private static final String KEY_ASKED = "notification_permission_asked";

    public static boolean isGranted(Context context) {
        return context != null && PermissionUtils.areNotificationsEnabled(context);
    }

    /**
     * On Android 13+ asks for POST_NOTIFICATIONS the first time; afterwards (and below 13)
     * opens the app's notification settings.
     */
    public static void requestPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !PermissionUtils.hasPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                && !KvStore.getBoolean(KEY_ASKED)) {
            KvStore.putBoolean(KEY_ASKED, true);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION);
            return;
        }
        openNotificationSettings(activity);
    }

    public static void openNotificationSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        PermissionUtils.openNotificationSettings(activity);
    }
}
