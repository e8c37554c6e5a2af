package app.lantaren.mike

/**
 * A single callback invoked on open, told whether the banner is empty.
 */
interface VisibilityListener {
    fun onOpen(isBannerEmpty: Boolean)
}
