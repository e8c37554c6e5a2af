/*
 * Writes one debug line per activity lifecycle transition through LogUtils.debug, tagged
 * ActivityLifecycle, with the activity's simple class name, e.g. "resumed MainActivity". Every
 * callback logs except onActivitySaveInstanceState, which does nothing.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * ActivityLifecycleCallbacks 的空实现，子类只覆盖关心的回调；每个回调打一条调试日志。
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycle";

    /**
     * A subclass that overrides any of these callbacks must call super to keep its log line.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.debug(TAG, "created " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.debug(TAG, "started " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.debug(TAG, "resumed " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.debug(TAG, "paused " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.debug(TAG, "stopped " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.debug(TAG, "destroyed " + activity.getClass().getSimpleName());
    }
}
