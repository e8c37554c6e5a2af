/*
 * Moves the page below along with the current page's swipe, acting as a SwipeListener on a
 * SwipeBackHelper's layout. The page below is found through SwipeBackManager.
 */
package app.swipeback;

public class PreviousPageSlider implements SwipeListener {
    public SwipeBackHelper helper;
    /**
     * How far left, in pixels, the page below starts at the beginning of the swipe, before the 40
     * added in onSwipe.
     */
    public int maxOffset = 500;


    public PreviousPageSlider(SwipeBackHelper helper) {
        this.helper = helper;
    }

    public void setAttached(boolean yn) {
        if (yn) {
            helper.addListener(this);
        } else {
            helper.removeListener(this);
        }
    }
    
    @Override
    public void onSwipe(float fraction, int offsetPixels) {
        // Moves the previous page along with the current swipe
        SwipeBackHelper previousHelper = SwipeBackManager.getPreviousHelper(helper);
        if (previousHelper != null){
            // Example: fraction 0.5 gives min(-250 + 40, 0) = -210; from a fraction of about 0.92
            // upward the result clamps to 0.
            previousHelper.getSwipeBackLayout().setX(Math.min(-maxOffset * Math.max(1-fraction, 0) + 40, 0));
            // At fraction 0 the formula gives -460, so the page is put back at 0.
            if (fraction == 0){
                previousHelper.getSwipeBackLayout().setX(0);
            }
        }
    }

    @Override
    public void onSwipeStart() {
        SwipeBackHelper previousHelper = SwipeBackManager.getPreviousHelper(helper);
        if (previousHelper != null){
            previousHelper.getSwipeBackLayout().setX(0);
        }
    }

    @Override
    public void onSwipeEnd() {
    }

}
