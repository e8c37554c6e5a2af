package eventbus

import org.greenrobot.eventbus.EventBus

/**
 * Posts events on the default EventBus.
 */
object EventBusHelper {
    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
