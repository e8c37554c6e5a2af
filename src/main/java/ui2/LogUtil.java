package ui2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rxbus.annotation.RxProduce;
import rxbus.annotation.RxSubscribe;

/**
 * The app-wide event bus (EventBus's default bus) with logging: events posted here reach every
 * registered subscriber's @Subscribe method for the event type, and its @RxProduce / @RxSubscribe
 * methods (one parameter, called on the main thread). The static methods and the
 * {@link #eventBus} / {@link #logger} instance do the same thing.
 */
public final class LogUtil {

    private static final String TAG = "LogUtil";

    public static final Bus eventBus = new Bus(EventBus.getDefault());
    public static final Bus logger = eventBus;

    private LogUtil() {
    }

    public static void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public static void post(Object event) {
        eventBus.post(event);
    }

    public static void logCls(Object event) {
        eventBus.logCls(event);
    }

    public static void log(Object event) {
        eventBus.log(event);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static final class Bus {
        private final EventBus bus;
        /** subscribers with @RxProduce / @RxSubscribe methods */
        private final List<Object> rxSubscribers = new CopyOnWriteArrayList<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        Bus(EventBus bus) {
            this.bus = bus;
        }

        /** Registers a subscriber once; registering it again is ignored. */
        public void register(Object subscriber) {
            if (hasMethods(subscriber, RxProduce.class, RxSubscribe.class) && !rxSubscribers.contains(subscriber)) {
                rxSubscribers.add(subscriber);
            }
            // EventBus refuses a subscriber without @Subscribe methods.
            if (hasMethods(subscriber, Subscribe.class) && !bus.isRegistered(subscriber)) {
                bus.register(subscriber);
            }
        }

        public void unregister(Object subscriber) {
            rxSubscribers.remove(subscriber);
            if (bus.isRegistered(subscriber)) {
                bus.unregister(subscriber);
            }
        }

        public void post(Object event) {
            bus.post(event);
            for (Object subscriber : rxSubscribers) {
                for (Method method : subscriber.getClass().getMethods()) {
                    if ((method.isAnnotationPresent(RxProduce.class) || method.isAnnotationPresent(RxSubscribe.class))
                            && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event)) {
                        Runnable call = () -> {
                            try {
                                method.invoke(subscriber, event);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        };
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            call.run();
                        } else {
                            mainHandler.post(call);
                        }
                    }
                }
            }
        }

        @SafeVarargs
        private static boolean hasMethods(Object subscriber, Class<? extends java.lang.annotation.Annotation>... types) {
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    for (Class<? extends java.lang.annotation.Annotation> annotation : types) {
                        if (method.isAnnotationPresent(annotation)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /** Same as {@link #register}. */
        public void logInfo(Object subscriber) {
            register(subscriber);
        }

        /** Same as {@link #unregister}. */
        public void logDebug(Object subscriber) {
            unregister(subscriber);
        }

        /** Same as {@link #post}. */
        public void d(Object event) {
            post(event);
        }

        /** Posts the event and logs its class. */
        public void logCls(Object event) {
            Log.d(TAG, "post " + event.getClass().getSimpleName());
            post(event);
        }

        /** Posts the event and logs it. */
        public void log(Object event) {
            Log.d(TAG, "post " + event);
            post(event);
        }
    }
}
