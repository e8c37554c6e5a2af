package handlerthread;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * A simple common cache of HandlerThread which is used to run heavy tasks in a background thread,
 * and it's thread safe.
 */

public final class HandlerThreadCache {

    /**
     * Created on first getInstance call; going through that method keeps creation under the class
     * lock.
     */
    public static HandlerThreadCache instance;

    /**
     * Started HandlerThread instances, keyed by the name they were requested with.
     */
    public final HashMap<String, HandlerThread> threads = new HashMap<>();

    /**
     * Null and empty names both become "HT-Default", though they stay separate keys in threads.
     */
    public static String threadName(final String name) {
        return "HT-" + (TextUtils.isEmpty(name) ? "Default" : name);
    }

    /**
     * It's thread safe to get {@link HandlerThreadCache} instance.
     *
     * @return instance
     */
    public synchronized static HandlerThreadCache getInstance() {
        if (instance == null) {
            instance = new HandlerThreadCache();
        }
        return instance;
    }


    /**
     * Each name maps to one thread, created and started on first request. Holding the threads lock
     * makes concurrent callers share that thread.
     */
    public final HandlerThread getThread(final String name) {
        synchronized (threads) {
            HandlerThread thread = threads.get(name);
            if (thread == null) {
                thread = new HandlerThread(HandlerThreadCache.threadName(name));
                thread.start();
                threads.put(name, thread);
            }
            return thread;
        }
    }

    /**
     * getLooper waits until the started thread has prepared its looper.
     */
    public final Handler getHandler(final String name) {
        HandlerThread thread = getThread(name);
        return new Handler(thread.getLooper());
    }

    /**
     * Once the thread is removed, the next getThread for this name starts a new thread.
     */
    public void quitThread(String name) {
        synchronized (threads) {
            HandlerThread thread = threads.remove(name);
            if (thread != null) {
                thread.quit();
            }
        }
    }

}
