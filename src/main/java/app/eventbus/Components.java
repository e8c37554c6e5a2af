/*
 * Holds the process-wide pair of event bus support and main-thread support, built once when the
 * class is first initialized.
 */
package app.eventbus;

import eventbus.EventBusSupport;
import eventbus.MainThreadSupport;

public abstract class Components {
    public final EventBusSupport eventBus;
    public final MainThreadSupport mainThreadSupport;

    public Components(EventBusSupport eventBus, MainThreadSupport mainThreadSupport) {
        this.eventBus = eventBus;
        this.mainThreadSupport = mainThreadSupport;
    }

    public static final Components instance;

    static {
        // The instance stays null when no main looper is found or when creating it fails, so
        // callers should check isAvailable before relying on getInstance.
        instance = ComponentsLoader.isMainLooperAvailable() ? ComponentsLoader.createInstance() : null;
    }

    public static boolean isAvailable() {
        return instance != null;
    }

    public static Components getInstance() {
        return instance;
    }
}
