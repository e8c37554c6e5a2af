/*
 * Helpers for runtime permission checks, for opening this app's system settings screens and for
 * requesting permissions with a single callback. requestPermissions resolves an activity from the
 * fragment or the activity. It then either runs PermissionRequester or, when NetworkUtil reports
 * no network, reports the current grant state. Both paths end in notifyPermissionResult, which
 * delivers the full list and then one combined flag.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import permission.PermissionCallback;
import permission.PermissionRequester;
import permission.PermissionResult;

public class PermissionUtils {

    public static void openAppSettings(Context context) {
        // This fallback intent gets its action only if the details screen fails to open. An
        // exception from starting the general settings screen is not caught here.
        Intent mIntent = new Intent();
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = context.getPackageName();
        try {
            context.startActivity(PermissionUtils.getAppDetailsIntent(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            mIntent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(mIntent);
        }
    }

    /**
     * The "package:" URI selects this app's details page, and NEW_TASK lets the screen start from
     * a non-activity context.
     */
    public static Intent getAppDetailsIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    public static boolean hasCameraPermission(Context context) {
        boolean result;
        try {
            // A failed check is treated as granted rather than denied.
            result = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            result = true;
        }
        return result;
    }

    public static boolean hasRecordAudioPermission(Context context) {
        boolean result;
        try {
            // As in the camera check, an exception yields true.
            result = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            result = true;
        }
        return result;
    }


    public static boolean areNotificationsEnabled(Context context) {
        boolean enabled;
        try {
            // If the query throws, notifications are reported as enabled.
            enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            enabled = true;
        }
        return enabled;
    }

    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                //这种方案适用于 API 26 以下的版本
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // Below API 26 the package and uid travel in these two extras; from API 26 on,
                // only the platform's package extra is set.
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the same target as openAppSettings, but the fallback to general settings is also
     * wrapped, so no exception escapes.
     */
    public static void openAppDetails(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void notifyPermissionResult(PermissionCallback callback, List<PermissionResult> permissionResultList) {
        // granted is the AND of every result, and an empty list leaves it true. The callback
        // receives the list first, then the combined flag.
        boolean granted = true;
        for (PermissionResult result : permissionResultList) {
            granted &= result.granted;
        }
        if (callback != null) {
            callback.onResult(permissionResultList);
            callback.onResult(granted);
        }
    }

    @SuppressLint("WrongConstant")
    public static void requestPermissions(Fragment fragment, PermissionCallback callback, String[] permissions) {
        // Passing a null activity makes the shared overload take the activity from the fragment.
        requestPermissions(null, fragment, callback, permissions);
    }

    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        requestPermissions(activity, null, callback, permissions);
    }

    public static void requestPermissions(FragmentActivity activity, Fragment fragment,
                                          PermissionCallback callback, String... permissions) {

        // A fragment takes precedence over an activity when both are given. A fragment not
        // attached to an activity ends the call without any callback.
        FragmentActivity fragmentActivity = fragment != null ? fragment.getActivity() : activity;
        if (fragmentActivity == null) return;

        // With network, the requester's per-permission results are ignored and only the complete
        // list is forwarded.
        if (NetworkUtil.isNetworkAvailable(fragmentActivity)) {
            PermissionRequester.request(fragmentActivity, new PermissionRequester.PermissionRequestListener() {
                @Override
                public void onAllResults(List<PermissionResult> list) {
                    if (callback != null) {
                        notifyPermissionResult(callback, list);
                    }
                }

                @Override
                public void onEachResult(PermissionResult result) {
                    // 逐条申请结果不做处理
                }
            }, permissions);
        } else {
            // 直接检查各权限当前的授予状态
            List<PermissionResult> permissionResultList = new ArrayList<>();
            // Without network, no request is made, and each permission is reported as currently
            // granted or not.
            for (String permission : permissions) {
                boolean result = PermissionUtils.hasPermission(fragmentActivity, permission);
                permissionResultList.add(new PermissionResult(permission, result));
            }
            notifyPermissionResult(callback, permissionResultList);
        }


    }

}
