/*
 * A singleton that listens to the process lifecycle and passes its start and stop events to
 * registered listeners, as true and false. getInstance builds the manager lazily with
 * double-checked locking and attaches it to ProcessLifecycleOwner. register and unregister edit a
 * copy-on-write list, which notifyListeners walks.
 */
package visibility;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vip.VisibilityListener;

/**
 * 应用前后台切换通知：应用回到前台时回调 onVisibilityChanged(true)，退到后台时回调 false。
 */
public class VisibilityManager implements DefaultLifecycleObserver {

    /**
     * volatile, so the unlocked read in the double check sees a fully built instance.
     */
    private static volatile VisibilityManager instance;

    /**
     * The loop walks a snapshot, so a listener can unregister itself inside onVisibilityChanged
     * without disturbing the loop.
     */
    private final List<VisibilityListener> listeners = new CopyOnWriteArrayList<>();

    private VisibilityManager() {
    }

    public static VisibilityManager getInstance() {
        if (instance == null) {
            synchronized (VisibilityManager.class) {
                if (instance == null) {
                    VisibilityManager manager = new VisibilityManager();
                    // The process lifecycle may only be observed from the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        ProcessLifecycleOwner.get().getLifecycle().addObserver(manager);
                    } else {
                        // Off the main thread, the observer is attached later by the posted task,
                        // while the instance is returned at once.
                        new Handler(Looper.getMainLooper()).post(() ->
                                ProcessLifecycleOwner.get().getLifecycle().addObserver(manager));
                    }
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public void register(VisibilityListener listener) {
        // Null and already-registered listeners are ignored, so each listener hears each event
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(VisibilityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // ProcessLifecycleOwner reports onStart when the app's first activity starts, and onStop
        // after the last one stops.
        notifyListeners(true);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        notifyListeners(false);
    }

    private void notifyListeners(boolean visible) {
        for (VisibilityListener listener : listeners) {
            listener.onVisibilityChanged(visible);
        }
    }
}
