/*
 * Makes a RecyclerView using BiuViewPagerLayoutManager settle on pages: a fling becomes a scroll
 * to a computed page, and any scroll that comes to rest is followed by a snap that aligns the
 * nearest page. attachToRecyclerView installs this object as the fling listener plus an inner
 * scroll listener, creates the Scroller used only to predict fling distance, and snaps once at
 * once. isSnapping is shared by snapToTarget and the scroll listener, so the idle state caused by
 * a snap's own scroll does not start another snap.
 */
package snap;

import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.peanut.view.layoutmanager.BiuViewPagerLayoutManager;

public class SnapFlingListener extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public Scroller scroller;
    public boolean isSnapping = false;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any non-zero scroll and cleared when an idle state is handled, so going idle
        // without movement never snaps.
        public boolean hasScrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The cast assumes the layout manager is still BiuViewPagerLayoutManager; attach only
            // registers this listener after checking that.
            BiuViewPagerLayoutManager layoutManager = (BiuViewPagerLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && hasScrolled) {
                hasScrolled = false;
                // A snap that needed no scroll clears isSnapping itself, so this else branch only
                // resets the flag after a snap that actually moved.
                if (!isSnapping) {
                    isSnapping = true;
                    snapToTarget(layoutManager, null);
                } else {
                    isSnapping = false;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                hasScrolled = true;
            }
        }
    };

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        final BiuViewPagerLayoutManager layoutManager =
                (BiuViewPagerLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        // In bounded mode a fling at either end offset is declined by returning false, leaving
        // RecyclerView to handle it the default way.
        if (!layoutManager.isInfinite()) {
            final boolean isAtTop = layoutManager.offset == layoutManager.getMinOffset();
            final boolean isAtBottom = layoutManager.offset == layoutManager.getMaxOffset();
            if (isAtTop || isAtBottom) {
                return false;
            }
        }
        final int minFlingVelocity = recyclerView.getMinFlingVelocity();
        // The Scroller only computes where a free fling from 0 would end; its final position is
        // read but never animated onto the view, and the unlimited bounds keep that distance
        // unclamped.
        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE,
                Integer.MAX_VALUE);

        if (layoutManager.orientation == 1
                && Math.abs(velocityY) > minFlingVelocity) {
            //vertical
            int per = layoutManager.getCurrentPositionOffset();
            // Fling distance becomes a page count, truncated: finalY 2400 with interval 800 and
            // distance ratio 1 gives 3, added to the current page offset (both negated for reverse
            // layout) to pick the target position.
            int finalY = (int) (scroller.getFinalY() / layoutManager.interval / layoutManager.getDistanceRatio());
            if (layoutManager.getReverseLayout()) {
                finalY = -per - finalY;
            } else {
                finalY = per + finalY;
            }
            PagerScrollHelper.scrollToPage(recyclerView, layoutManager, finalY);
        } else if (layoutManager.orientation == 0
                && Math.abs(velocityX) > minFlingVelocity) {

            int per = layoutManager.getCurrentPositionOffset();
            int finalX = (int) (scroller.getFinalX() / layoutManager.interval / layoutManager.getDistanceRatio());
            if (layoutManager.getReverseLayout()) {
                finalX = -per - finalX;
            } else {
                finalX = per + finalX;
            }
            PagerScrollHelper.scrollToPage(recyclerView, layoutManager, finalX);
        }
        // Returns true even when velocity is below the minimum, consuming the fling without a page
        // change; settling is then left to the idle snap if the list had moved.
        return true;
    }

    public void attachToRecyclerView(RecyclerView recyclerView)
            throws IllegalStateException {
        // Attaching the same view again does nothing; attaching a new one first removes the
        // callbacks from the old one.
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        if (this.recyclerView != null) {
            destroyCallbacks();
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager
                    = recyclerView.getLayoutManager();
            // Under any other layout manager the view is stored, but no callbacks or scroller are
            // set up.
            if (!(layoutManager instanceof BiuViewPagerLayoutManager)) {
                return;
            }
            setupCallbacks();
            scroller = new Scroller(this.recyclerView.getContext(),
                    new DecelerateInterpolator());

            final BiuViewPagerLayoutManager pagerLayoutManager =
                    (BiuViewPagerLayoutManager) layoutManager;
            // Snaps right away so a freshly attached list starts aligned on a page.
            snapToTarget(pagerLayoutManager, null);
        }
    }

    public void destroyCallbacks() {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(null);
    }

    public void setupCallbacks() throws IllegalStateException {
        // Throws if any fling listener is already set, since RecyclerView holds only one.
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(this);
    }

    public void snapToTarget(BiuViewPagerLayoutManager layoutManager,
                             BiuViewPagerLayoutManager.OnPageChangeListener onPageListener) {
        // The offset is the pixels left to reach the nearest page's aligned position; zero means
        // already aligned, and since no scroll and so no idle callback follows, isSnapping must be
        // cleared here.
        int per = layoutManager.getOffsetToCenter();
        if (per != 0) {
            if (layoutManager.getOrientation() == 1) {
                recyclerView.smoothScrollBy(0, per);
            } else {
                recyclerView.smoothScrollBy(per, 0);
            }
        } else {
            isSnapping = false;
        }
        // The listener hears the current position at once, before the smooth scroll ends; both
        // callers shown here pass null.
        if (onPageListener != null) {
            onPageListener.onPageSelected(layoutManager.getCurrentPosition());
        }
    }
}
