/*
 * Turns vertical drags on its first child into a translation of that child. Interception starts a
 * drag only past the touch slop, and only in a direction the child can no longer scroll;
 * onTouchEvent then moves the child and decides what happens on release. Refresh and load-more
 * share the refreshing and loadingMore flags, and at most one is set at a time because every start
 * path checks both. The held offset stays until finishRefresh, finishLoadMore or a
 * prepare/initialize call moves the child back to zero.
 */
package cn.lannenia.common.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Pull-to-refresh / pull-up-to-load-more container for one scrolling child (usually a RecyclerView).
 * Dragging the content down while it is at its top (up while it is at its bottom) moves it with
 * damping; releasing past the trigger distance starts a refresh (a load-more) and holds the content
 * until finishRefresh / finishLoadMore is called.
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The child moves half as far as the finger: a 200 px pull translates it 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 200;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float lastY;
    private boolean dragging;

    public PullRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public PullRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp in pixels. At density 3 this is 192 px, so with the 0.5 drag rate the finger must
        // travel 384 px from the touch point to trigger.
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Resets the state before the first load: nothing running, content at rest. */
    public void initialize() {
        refreshing = false;
        loadingMore = false;
        moveContent(0, false);
    }

    public void prepare() {
        initialize();
    }

    /**
     * Clears only the refresh flag and leaves a running load-more flag as it is, but still snaps
     * the child to rest.
     */
    public void prepareHeader() {
        refreshing = false;
        moveContent(0, false);
    }

    public void prepareFooter() {
        loadingMore = false;
        moveContent(0, false);
    }

    public void enableRefresh() {
        setPullRefreshEnable(true);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public boolean isPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Starts a refresh from code, as if the user had pulled: the listener is called. */
    public void autoRefresh() {
        // Ignored while either operation runs, so the listener is not called again mid-operation.
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        moveContent(triggerDistance, true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void startRefresh() {
        autoRefresh();
    }

    public void finishRefresh() {
        // Does nothing when no refresh is running, so a second call, or a call during a load-more,
        // leaves the child where it is.
        if (refreshing) {
            refreshing = false;
            moveContent(0, true);
        }
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void finishLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            moveContent(0, true);
        }
    }

    public void stopLoadMore() {
        finishLoadMore();
    }

    @Nullable
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float offset, boolean animate) {
        View child = content();
        if (child == null) {
            return;
        }
        // Cancelling first keeps an earlier animation from finishing later and overriding the new
        // offset or the direct set below.
        child.animate().cancel();
        if (animate) {
            child.animate().translationY(offset).setDuration(ANIM_DURATION).start();
        } else {
            child.setTranslationY(offset);
        }
    }

    private boolean canPullDown() {
        View child = content();
        // A pull down needs the feature on, a listener, nothing running, and a child already at
        // its top, meaning it cannot scroll up.
        return pullRefreshEnable && refreshListener != null && !refreshing && !loadingMore
                && child != null && !child.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View child = content();
        return loadMoreEnable && loadMoreListener != null && !refreshing && !loadingMore
                && child != null && !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts undragged; downY is the reference for both the slop check
                // and the later offset.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The sign picks the edge: a dy of +20 with a slop of 8 starts a refresh drag only
                // if the child is at its top.
                if (Math.abs(dy) > touchSlop && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true once dragging takes the rest of the gesture away from the child and
        // routes it to onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        View child = content();
        if (child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not from where the slop was passed, so the slop
                // distance is part of the offset; a finger 100 px below downY gives 50 px.
                float offset = (ev.getY() - downY) * DRAG_RATE;
                lastY = ev.getY();
                child.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float moved = child.getTranslationY();
                // Only ACTION_UP can trigger, and a cancel always settles back to zero. The
                // can-pull check runs again because the state may have changed during the drag.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && moved >= triggerDistance && canPullDown()) {
                    refreshing = true;
                    moveContent(triggerDistance, true);
                    refreshListener.onRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && moved <= -triggerDistance && canPullUp()) {
                    loadingMore = true;
                    moveContent(-triggerDistance, true);
                    loadMoreListener.onLoadMore();
                } else {
                    // Short pulls, releases past the wrong edge, and cancels animate back to rest.
                    moveContent(0, true);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed while dragging.
                return true;
        }
    }
}
