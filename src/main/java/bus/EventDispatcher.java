/*
 * A singleton wrapper over the default EventBus: getDefault returns one shared instance, and post
 * hands each event to the bus for its registered @Subscribe methods.
 */
package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用内事件分发：把事件交给默认的 EventBus，订阅方用 @Subscribe 接收。
 */
public class EventDispatcher {

    private static final EventDispatcher DEFAULT = new EventDispatcher(EventBus.getDefault());

    private final EventBus bus;

    private EventDispatcher(EventBus bus) {
        this.bus = bus;
    }

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.post(event);
    }
}
