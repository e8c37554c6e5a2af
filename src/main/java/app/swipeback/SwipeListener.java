package app.swipeback;

/**
 * Implementations treat a percent of exactly 0 as the resting position.
 */
public interface SwipeListener {
    public void onSwipe(float percent, int offset);
    public void onSwipeStart();
    public void onSwipeEnd();
}
