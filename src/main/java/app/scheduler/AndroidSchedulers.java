package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import i00.o_2;

import java.util.concurrent.Callable;

import j00.a_2;

/**
 * Holds the main-thread scheduler and builds Handler-based schedulers for any Looper.
 */
public final class AndroidSchedulers {
    public final static o_2 mainThread = a_2.d(new Callable<o_2>() {
        @Override
        public o_2 call() throws Exception {
            return MainHolder.mainScheduler;
        }
    });

    /**
     * The main-thread scheduler is built only when this holder class is first initialised, which
     * the JVM does once and thread-safely.
     */
    public static final class MainHolder {
        public final static o_2 mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static o_2 from(Looper looper) {
        return fromWithAsync(looper, false);
    }

    @SuppressLint("NewApi")
    public static o_2 fromWithAsync(Looper looper, boolean async) {
        if (looper == null)
            throw new NullPointerException("looper == null");
        int sdkInt = Build.VERSION.SDK_INT;
        // Below SDK 22 setAsynchronous may not exist, so probe once here; a NoSuchMethodError
        // falls back to synchronous messages.
        if (async && sdkInt < 22) {
            // Probe whether asynchronous messages are supported on this device.
            Message msg = Message.obtain();
            try {
                msg.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            // The probe message was never sent, so it goes straight back to the pool.
            msg.recycle();
        }
        return new HandlerScheduler(new Handler(looper), async);
    }

    public static o_2 getMainThread() {
        return a_2.e(mainThread);
    }

}
