package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.io.File;
import java.util.List;

/**
 * Screen sizes and bars, and checks of whether a context (or the activity behind it) can still be
 * used for UI.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static Resources resources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }

    // ---------------------------------------------------------------- sizes

    /** The status bar height in px from the system dimen; 0 if the system declares none. */
    public static int getStatusBarHeight(Context context) {
        Resources res = resources(context);
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** The navigation bar height in px from the system dimen; 0 if the system declares none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = resources(context);
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return resources(context).getDisplayMetrics().heightPixels;
    }

    /** dp to px with the application's density, rounded to the nearest pixel. */
    public static int dpToPx(int dp) {
        return DensityUtils.dpToPx(AppUtils.appContext(), dp);
    }

    /**
     * Whether the window shows a navigation bar: a bottom or side system inset when the window is
     * attached, otherwise a real display larger than the area given to the app.
     */
    public static boolean hasNavigationBar(Activity activity, Window window) {
        if (activity == null || window == null) {
            return false;
        }
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && decor.getRootWindowInsets() != null) {
            WindowInsets insets = decor.getRootWindowInsets();
            return insets.getStableInsetBottom() > 0 || insets.getStableInsetRight() > 0
                    || insets.getStableInsetLeft() > 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics app = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(app);
        return real.heightPixels > app.heightPixels || real.widthPixels > app.widthPixels;
    }

    // ---------------------------------------------------------------- context checks

    /**
     * Usable for UI: not null and, when it is (or wraps) an activity, that activity is neither
     * finishing nor destroyed. A non-activity context such as the application counts as usable.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        return !(c instanceof Activity) || isActivityAlive((Activity) c);
    }

    public static boolean isContextAlive(Context context) {
        return isContextValid(context);
    }

    public static boolean isAvailable(Context context) {
        return isContextValid(context);
    }

    /** Not null, not finishing and not destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAvailable(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean check(Activity activity) {
        return isActivityAlive(activity);
    }

    // ---------------------------------------------------------------- device and system

    /** A device the system marks as low-RAM, or one with 2 GB of memory or less. */
    public static boolean isLowEndDevice(Context context) {
        Context ctx = context != null ? context : AppUtils.appContext();
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return am.isLowRamDevice() || (info.totalMem > 0 && info.totalMem <= 2L * 1024 * 1024 * 1024);
    }

    /** Whether a service of this app with the given class name is running. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || className == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (className.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        Context ctx = context != null ? context : AppUtils.appContext();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the system installer for the APK at path; a missing file does nothing. */
    public static void installApk(Context context, String path) {
        if (context == null || path == null || !new File(path).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AppUtils.getFileUri(context, new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
