/*
 * Builds RxJava Schedulers that run work through an Android Handler. The main-thread scheduler is
 * built when MainHolder is first reached from the callable. It is routed through RxAndroidPlugins,
 * so a registered hook can replace it at init and again on each getMainThread() call.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;

public final class AndroidSchedulers {
    public final static Scheduler mainThread = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainHolder.mainScheduler;
        }
    });

    public static final class MainHolder {
        public final static Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static Scheduler from(Looper looper) {
        return fromWithAsync(looper, false);
    }

    @SuppressLint("NewApi")
    public static Scheduler fromWithAsync(Looper looper, boolean async) {
        if (looper == null)
            throw new NullPointerException("looper == null");
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 22, setAsynchronous may be missing. If it throws NoSuchMethodError, async is
        // switched off and messages are posted as ordinary ones.
        if (async && sdkInt < 22) {
            // Probe whether asynchronous messages are supported on this device.
            Message msg = Message.obtain();
            try {
                msg.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            // The probe message is never sent, so it goes straight back to the pool.
            msg.recycle();
        }
        return new HandlerScheduler(new Handler(looper), async);
    }

    public static Scheduler getMainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainThread);
    }

}
