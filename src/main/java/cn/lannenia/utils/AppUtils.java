/*
 * Reads the label, version code and version name of an installed package, by default this app's
 * own, through PackageManager. A blank or unknown package name yields "" for text results and -1
 * for the version code instead of an exception. The listener methods only forward to StringUtils2.
 */
package cn.lannenia.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    public static String getAppName() {
        return getAppName(AppContext.getApp().getPackageName());
    }

    /**
     * Example: a package name that is not installed throws NameNotFoundException, which is logged
     * and turned into "".
     */
    public static String getAppName(String str) {
        if (StringUtils2.isBlank(str)) {
            return "";
        }
        try {
            PackageManager packageManager = AppContext.getApp().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(str, 0);
            return packageInfo != null ? packageInfo.applicationInfo.loadLabel(packageManager).toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getAppVersionCode() {
        return getAppVersionCode(AppContext.getApp().getPackageName());
    }

    /**
     * -1 is the not-found value: a blank name, a null PackageInfo or an unknown package all return
     * it.
     */
    public static int getAppVersionCode(String str) {
        if (StringUtils2.isBlank(str)) {
            return -1;
        }
        try {
            PackageInfo packageInfo = AppContext.getApp().getPackageManager().getPackageInfo(str, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
            return -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getAppVersionName() {
        return getAppVersionName(AppContext.getApp().getPackageName());
    }

    public static String getAppVersionName(String str) {
        if (StringUtils2.isBlank(str)) {
            return "";
        }
        try {
            PackageInfo packageInfo = AppContext.getApp().getPackageManager().getPackageInfo(str, 0);
            return packageInfo != null ? packageInfo.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Registration and removal both forward the listener unchanged to StringUtils2.
     */
    public static void registerAppStatusChangedListener(AppContext.OnAppStatusChangedListener onAppStatusChangedListener) {
        StringUtils2.addOnAppStatusChangedListener(onAppStatusChangedListener);
    }

    public static void unregisterAppStatusChangedListener(AppContext.OnAppStatusChangedListener onAppStatusChangedListener) {
        StringUtils2.removeOnAppStatusChangedListener(onAppStatusChangedListener);
    }
}
