/*
 * Visibility callback: GoodsFragment dismisses its host on true, and VipInfoFragment reloads VIP
 * info.
 */
package app.vip

interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
