/*
 * Loads a named private SharedPreferences file away from the caller's thread. load wraps a
 * PrefsLoadTask in a FutureTask and hands it to this instance's single-thread executor, so loads
 * queue and run one at a time in submission order. The task fetches the preferences, calls the
 * optional listener on that worker thread, and then the returned Future yields the same object.
 */
package cn.lannenia.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class SharedPrefsLoader {

    public interface PrefsListener {
        void onLoaded(SharedPreferences prefs);
    }

    public static class PrefsLoadTask implements Callable<SharedPreferences> {
        public final Context context;
        public final String name;
        public final PrefsListener listener;
        public PrefsLoadTask(Context context, String name, PrefsListener listener) {
            this.context = context;
            this.name = name;
            this.listener = listener;
        }
        @Override
        public SharedPreferences call() {
            SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // The listener is optional; when it is null, the result is available only through the
            // Future.
            if (listener != null) {
                listener.onLoaded(prefs);
            }
            return prefs;
        }
    }

    public final Executor executor;

    public SharedPrefsLoader() {
        executor = Executors.newSingleThreadExecutor();
    }
    public Future<SharedPreferences> load(Context context, String name, PrefsListener listener) {
        PrefsLoadTask task = new PrefsLoadTask(context, name, listener);
        // Wrapping the Callable in a FutureTask gives the caller a Future whose get blocks until
        // call returns, and any exception thrown by call surfaces from get.
        FutureTask<SharedPreferences> futureTask = new FutureTask<>(task);
        executor.execute(futureTask);
        return futureTask;
    }
}
