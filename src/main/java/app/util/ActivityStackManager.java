/*
 * Tracks live activities in creation order and counts started ones, using the lifecycle callbacks
 * it receives. Created activities are appended and destroyed ones removed, so getTopActivity and
 * containsActivity only consider activities that still exist and are not finishing. startedCount
 * rises on each start and falls on each stop, so hasStartedActivities tells whether any activity
 * is between onStart and onStop. Each resume also asks VoiceRoomMiniEntryManager to show its entry
 * on that activity.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.cybeza.VoiceRoomMiniEntryManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** 记录打开中的 Activity（由 Application 注册），提供栈顶页面与是否已有页面在前台运行 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Weak references keep this list from holding destroyed activities alive. Entries the
     * collector has cleared are skipped when reading and pruned on the next destroy.
     */
    private final List<WeakReference<Activity>> stack = new ArrayList<>();
    private int startedCount;

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        // Scans from the newest entry down, so when the top activity is finishing, the one created
        // before it is returned.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** 栈里是否有这个类的页面（未结束的） */
    public boolean containsActivity(Class<? extends Activity> cls) {
        for (WeakReference<Activity> ref : stack) {
            Activity activity = ref.get();
            // The class must match exactly; an instance of a subclass of cls does not count.
            if (activity != null && !activity.isFinishing() && activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /** 是否已有启动（可见）的页面 */
    public boolean hasStartedActivities() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 在语音房里（页面已关闭）时，其他页面上浮出回房间的小窗
        VoiceRoomMiniEntryManager.Companion.getInstance().showEntry(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Walks backwards, so removing index i leaves the indices still to visit unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) {
                stack.remove(i);
            }
        }
    }
}
