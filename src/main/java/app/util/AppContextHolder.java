package app.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context. The application may hand it over with {@link #init(Context)};
 * until then it is taken from the running process (ActivityThread.currentApplication()).
 */
public final class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    appContext = (Context) app;
                }
            } catch (ReflectiveOperationException ignored) {
                // not running inside an Android process
            }
        }
        return appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }
}
