/*
 * Singleton function object returning DeviceInfo.getPreferredSize() each time it is invoked.
 */
package panel

import app.device.DeviceInfo

object IntValueSupplier : () -> Int {

    override fun invoke(): Int {
        return DeviceInfo.getPreferredSize()
    }
}
