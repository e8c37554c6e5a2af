/*
 * Every Scheduler method here returns Schedulers.io(), and every transformer method returns
 * applySchedulers(), so the many names are aliases with the same result. The private constructor
 * leaves only the static methods.
 */
package rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求用的线程：Scheduler 形式给 subscribeOn 用，Transformer 形式同时切回主线程。
 */
public final class SchedulerUtils {

    private SchedulerUtils() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler getIoScheduler() {
        return io();
    }

    public static Scheduler ioScheduler() {
        return io();
    }

    public static Scheduler background() {
        return io();
    }

    public static Scheduler backgroundScheduler() {
        return io();
    }

    public static Scheduler defaultScheduler() {
        return io();
    }

    public static Scheduler scheduler() {
        return io();
    }

    /** 在 io 线程请求，在主线程回调 */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Subscribing on io moves the request off the main thread; observeOn then delivers each
        // result on the Android main thread, where callbacks can touch views.
        return upstream -> upstream.subscribeOn(io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }
}
