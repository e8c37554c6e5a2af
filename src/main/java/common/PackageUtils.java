package common;

import android.content.pm.PackageManager;

import app.util.AppContextHolder;

/** Asks the package manager about other apps. */
public final class PackageUtils {

    private PackageUtils() {
    }

    /** Whether the app with this package name is installed. */
    public static boolean isAppInstalled(String packageName) {
        try {
            AppContextHolder.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
