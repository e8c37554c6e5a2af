/*
 * Returns a smaller preferred size, 100 instead of 300, on one matching BlackBerry model.
 */
package app.device

import app.env.DeviceEnv

/**
 * 设备信息工具。
 */
object DeviceInfo {

    /**
     * The brand must equal lowercase blackberry exactly; the model is lowercased first, and a null
     * model gives false.
     */
    fun isBlackBerry(): Boolean =
        DeviceEnv.current.props
            .let { it.brand == "blackberry" && it.model?.lowercase()?.contains("bbf100") ?: false }

    fun getPreferredSize(): Int = if (isBlackBerry()) 100 else 300
}
