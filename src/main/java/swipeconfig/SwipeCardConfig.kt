package swipeconfig

/** Settings of a swipe-card stack: how many cards show and who hears the swipes. */
class SwipeCardConfig {
    /** cards laid out at once, the top one first */
    var showCount: Int = 3
    var swipeListener: SwipeCardListener<*>? = null
        private set

    fun setSwipeListener(listener: SwipeCardListener<*>) {
        swipeListener = listener
    }
}
