package ui2;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus (EventBus's default bus) with logging: events posted here reach every
 * registered subscriber's @Subscribe method for the event type. The static methods and the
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

        Bus(EventBus bus) {
            this.bus = bus;
        }

        /** Registers a subscriber once; registering it again is ignored. */
        public void register(Object subscriber) {
            if (!bus.isRegistered(subscriber)) {
                bus.register(subscriber);
            }
        }

        public void unregister(Object subscriber) {
            if (bus.isRegistered(subscriber)) {
                bus.unregister(subscriber);
            }
        }

        public void post(Object event) {
            bus.post(event);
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
            bus.post(event);
        }

        /** Posts the event and logs it. */
        public void log(Object event) {
            Log.d(TAG, "post " + event);
            bus.post(event);
        }
    }
}
