/*
 * Moves an activity's content under itself and lets ViewDragHelper drag that content right from
 * the left edge. Each position change updates contentLeft and scrollPercent, notifies listeners,
 * and finishes the activity once the content is fully off. drawChild reads scrollPercent to paint
 * a fading scrim and edge shadow, and onLayout reapplies contentLeft. A release past the
 * threshold, or with rightward velocity, settles the content off screen frame by frame through
 * computeScroll. attachToActivity must run first, because touch handling is skipped while
 * contentView is null.
 */
package cn.lannenia.common.swipback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

import app.swipeback.SwipeListener;

/**
 * @desc 右滑关闭页面的布局：包住Activity的内容，从左边缘拖动内容，超过阈值松手即关闭Activity
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * 松手时滑出比例超过该值则关闭页面
     */
    public static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;
    /**
     * The alpha byte 0x99 (153 of 255) is the scrim's strongest opacity; its RGB is black.
     */
    public static final int DEFAULT_SCRIM_COLOR = 0x99000000;
    /**
     * 滑出时多移动的距离，保证内容完全离开屏幕
     */
    public static final int OVERSCROLL_DISTANCE = 10;
    public static final int SHADOW_WIDTH_DP = 12;
    public static final int MIN_FLING_VELOCITY_DP = 400;

    public Activity activity;
    public View contentView;
    public final ViewDragHelper dragHelper;
    /**
     * Iterated through copies below, so a listener may add or remove listeners from inside a
     * callback.
     */
    public final List<SwipeListener> listeners = new ArrayList<>();
    public boolean enable = true;
    public boolean disallowIntercept;
    public boolean shadowEnabled = true;
    /**
     * 可触发拖动的左边缘宽度占布局宽度的比例，0 表示用 ViewDragHelper 的默认宽度
     */
    public float edgeSizePercent;
    public float scrollThreshold = DEFAULT_SCROLL_THRESHOLD;
    /**
     * 内容滑出的比例：0 为原位，1 及以上为完全滑出
     */
    public float scrollPercent;
    /**
     * Last dragged left edge, kept so that a layout pass does not snap the content back.
     */
    public int contentLeft;
    /**
     * True only during onLayout, so layout requests made then are swallowed by requestLayout.
     */
    public boolean inLayout;
    public final Drawable shadow;
    public final int shadowWidth;

    public SwipeBackLayout(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // 400 dp/s in pixels; at density 2.5 this is 1000 px/s.
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY_DP * density);
        // Rounded to the nearest pixel: 12 dp at density 2.75 is 33 px, plus 0.5 gives 33.5,
        // truncated to 33.
        shadowWidth = (int) (SHADOW_WIDTH_DP * density + 0.5f);
        shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x00000000, 0x33000000});
        // 拖动时需要在内容左侧绘制阴影
        setWillNotDraw(false);
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    public void setShadowEnabled(boolean enabled) {
        this.shadowEnabled = enabled;
        invalidate();
    }

    /**
     * @param percent 左边缘可触发区域占宽度的比例（0~1）
     */
    public void setEdgeSizePercent(float percent) {
        // Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        edgeSizePercent = Math.max(0f, Math.min(percent, 1f));
        // Before the first measure the width is 0 and nothing happens; onSizeChanged applies the
        // value later.
        applyEdgeSize(getWidth());
    }

    public void applyEdgeSize(int width) {
        if (width <= 0) {
            return;
        }
        if (edgeSizePercent > 0) {
            // A width of 1080 with 0.1 gives a 108 px edge.
            dragHelper.setEdgeSize((int) (width * edgeSizePercent));
        } else {
            dragHelper.setEdgeSize(dragHelper.getDefaultEdgeSize());
        }
    }

    /**
     * 把decorView的内容移入本布局，本布局再放回decorView
     */
    public void attachToActivity(Activity activity) {
        // Stored even when already attached, so the finish paths use the latest activity.
        this.activity = activity;
        // Having a parent means the content is already wrapped, so nothing is moved twice.
        if (getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null) {
            return;
        }
        // 窗口背景已透明，内容需要自己的背景
        if (decorChild.getBackground() == null) {
            // The theme's window background resource is copied onto the content only when the
            // content has none; an id of 0 means the theme sets none.
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            int background = a.getResourceId(0, 0);
            a.recycle();
            if (background != 0) {
                decorChild.setBackgroundResource(background);
            }
        }
        // The child must leave the decor view before it can be added here, since a view has one
        // parent; this layout then goes into the decor view.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * 把内容放回decorView，本布局离开decorView
     */
    public void removeFromActivity(Activity activity) {
        if (getParent() == null || contentView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = contentView;
        contentView = null;
        contentLeft = 0;
        scrollPercent = 0;
        removeView(content);
        decor.removeView(this);
        // Index 0 puts the content back as the decor's first child, where attachToActivity looks
        // for it.
        decor.addView(content, 0);
    }

    /**
     * 动画滑出内容并关闭页面
     */
    public void scrollToFinishActivity() {
        // With no laid-out content there is nothing to animate, so the activity, or the context if
        // it is one, is finished at once.
        if (contentView == null || contentView.getWidth() <= 0) {
            Activity target = activity != null ? activity
                    : (getContext() instanceof Activity ? (Activity) getContext() : null);
            if (target != null && !target.isFinishing()) {
                target.finish();
            }
            return;
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeStart();
        }
        // Off-screen target is width plus shadow plus 10 px, for example 1080 + 33 + 10 = 1123.
        int left = contentView.getWidth() + shadowWidth + OVERSCROLL_DISTANCE;
        dragHelper.smoothSlideViewTo(contentView, left, 0);
        // Invalidating leads to computeScroll, which steps the slide until it settles.
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // disallowIntercept blocks only interception; a drag that already reaches onTouchEvent
        // still runs.
        if (!enable || disallowIntercept || contentView == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // 多指操作时ViewDragHelper可能越界
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Events are consumed so that the helper sees the whole gesture.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyEdgeSize(w);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        inLayout = true;
        super.onLayout(changed, left, top, right, bottom);
        // 保持拖动中的位置，不被重新布局复位
        if (contentView != null && contentLeft != 0) {
            // offsetLeftAndRight takes a delta: a contentLeft of 300 with a laid-out left of 0
            // shifts the content 300 px.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
        inLayout = false;
    }

    @Override
    public void requestLayout() {
        // Skipped inside onLayout, so the offset made there does not queue another layout.
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawContent = child == contentView;
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // Painted only while a drag or settle is active and the content has moved.
        if (drawContent && scrollPercent > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            float opacity = Math.max(0f, 1 - scrollPercent);
            // 已露出的区域上画半透明遮罩，越往右越淡
            int baseAlpha = (DEFAULT_SCRIM_COLOR & 0xff000000) >>> 24;
            // A scrollPercent of 0.5 gives opacity 0.5 and alpha 153 × 0.5 = 76; at 1 or more the
            // scrim disappears.
            int alpha = (int) (baseAlpha * opacity);
            canvas.save();
            // Clips to the strip left of the content, the part already uncovered.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24 | (DEFAULT_SCRIM_COLOR & 0xffffff));
            canvas.restore();
            if (shadowEnabled) {
                // The shadow strip sits just left of the content's left edge and fades with the
                // same opacity.
                shadow.setBounds(child.getLeft() - shadowWidth, child.getTop(), child.getLeft(), child.getBottom());
                shadow.setAlpha((int) (255 * opacity));
                shadow.draw(canvas);
            }
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // True while settling; asks for another frame so the slide keeps stepping.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // 只接受从左边缘开始的拖动
            return enable && child == contentView
                    && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets ViewDragHelper treat horizontal moves as drags of the content;
            // other views get 0.
            return child == contentView ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps left between 0 and the off-screen target, so the content cannot move left of
            // its start or past the slide-out point.
            return Math.min(child.getWidth() + shadowWidth + OVERSCROLL_DISTANCE, Math.max(left, 0));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // The vertical position is pinned at 0.
            return 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Start is reported when dragging begins, and end whenever the helper goes idle after
            // a drag or settle.
            if (state == ViewDragHelper.STATE_DRAGGING) {
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onSwipeStart();
                }
            } else if (state == ViewDragHelper.STATE_IDLE) {
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onSwipeEnd();
                }
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            int width = changedView.getWidth();
            // A left of 540 over a width of 1080 gives 0.5; at the slide-out target the value
            // exceeds 1.
            scrollPercent = width > 0 ? Math.abs((float) left / width) : 0f;
            invalidate();
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onSwipe(scrollPercent, left);
            }
            // 完全滑出后关闭页面，不再播放退出动画
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // 向右甩动，或停下时已超过阈值：滑出；否则回到原位
            boolean finish = xvel > 0 || (xvel == 0 && scrollPercent > scrollThreshold);
            // Any leftward fling returns the content, even past the threshold; at an xvel of 0, a
            // scrollPercent of 0.35 beats the 0.3 default and slides out.
            int left = finish ? width + shadowWidth + OVERSCROLL_DISTANCE : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
