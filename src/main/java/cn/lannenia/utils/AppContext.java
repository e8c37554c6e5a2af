/*
 * Static holder for the Application plus a count of started activities. init stores the
 * application once and registers lifecycle callbacks. onActivityStarted and onActivityStopped move
 * startedCount, and only its 0-to-1 and 1-to-0 transitions notify the listeners. getApp
 * initializes lazily when init was never called.
 */
package cn.lannenia.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 工具包持有的 Application，并跟踪前后台切换（有 Activity 处于 started 即为前台）。
 * UtilsFileProvider 在应用启动时调用 init；未初始化时从 ActivityThread 取当前 Application。
 */
public final class AppContext {

    /** 前后台切换监听 */
    public interface OnAppStatusChangedListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    private static Application app;
    /**
     * Number of activities between onStart and onStop as seen by the callbacks; isForeground reads
     * it.
     */
    private static int startedCount;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a transition is being
     * dispatched, because dispatch iterates a snapshot.
     */
    private static final List<OnAppStatusChangedListener> listeners = new CopyOnWriteArrayList<>();

    private AppContext() {
    }

    public static synchronized void init(Application application) {
        // A null application, or the one already held, is ignored so the same callbacks are not
        // registered twice.
        if (application == null || app == application) {
            return;
        }
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment means only the first started activity sees 0. Starting a second
                // activity while one is already started does not fire again.
                if (startedCount++ == 0) {
                    for (OnAppStatusChangedListener listener : listeners) {
                        listener.onForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The check keeps the counter from going below zero when a stop arrives for an
                // activity that started before the callbacks were registered.
                if (startedCount > 0 && --startedCount == 0) {
                    for (OnAppStatusChangedListener listener : listeners) {
                        listener.onBackground(activity);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Application getApp() {
        if (app == null) {
            try {
                // ActivityThread.currentApplication is a hidden platform method reached by
                // reflection. If the lookup fails, the exception is ignored and the check below
                // throws.
                Object current = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (current instanceof Application) {
                    init((Application) current);
                }
            } catch (ReflectiveOperationException ignored) {
            }
            if (app == null) {
                throw new IllegalStateException("AppContext is not initialized");
            }
        }
        return app;
    }

    public static boolean isForeground() {
        return startedCount > 0;
    }

    static void addListener(OnAppStatusChangedListener listener) {
        // Duplicates are ignored, so each listener is called at most once per transition.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    static void removeListener(OnAppStatusChangedListener listener) {
        listeners.remove(listener);
    }
}
