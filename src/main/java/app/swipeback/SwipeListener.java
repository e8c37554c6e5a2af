package app.swipeback;

/**
 * Implementations treat a percent of exactly 0 as the resting position.
 */
public interface SwipeListener {
    public void onSwipe(float percent, int offset);
    public void onSwipeStart();
    public void onSwipeEnd();

    /**
     * The room a swipe is switching to, if one is under way. Nothing in the tree swipes between
     * rooms, so there is none.
     */
    public static Object getCurrentInfo() {
        return null;
    }
}
