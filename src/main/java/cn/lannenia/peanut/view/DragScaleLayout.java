/*
 * Layout that lets any child be dragged with ViewDragHelper and shrinks the child as it is pulled
 * down, for a drag-to-dismiss gesture. The vertical clamp callback computes the scale on every
 * move and sets dragScale and scaledDown. On release, scaledDown picks between calling onDismiss
 * and springing the view back to full size and to its captured top. computeScroll keeps the settle
 * moving, and dragCallback hears each scale change.
 */
package cn.lannenia.peanut.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import app.util.LogUtils;

public class DragScaleLayout extends RelativeLayout {
    public AnimatorSet animatorSet;
    /**
     * Top of the child when it was captured; a non-dismissing release settles back to this top,
     * with left reset to 0.
     */
    public int capturedTop;
    public DragCallback dragCallback;
    /**
     * Latest computed scale, from 0 to 1, before the 0.5 floor applied to the drawn view.
     */
    public float dragScale;
    /**
     * True once the drawn scale is 0.8 or less; decides dismissal on release.
     */
    public boolean scaledDown;
    public ViewDragHelper viewDragHelper;

    public interface DragCallback {
        void onDismiss();

        void onScaleChanged(float f);
    }

    public DragScaleLayout(Context context) {
        this(context, null);
    }

    public DragScaleLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DragScaleLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.scaledDown = false;
        this.dragScale = 0.0f;
        initDragHelper();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        ViewDragHelper helper = this.viewDragHelper;
        // continueSettling advances the settle started on release by one frame; invalidating
        // schedules another computeScroll until it reports done.
        if (helper != null && helper.continueSettling(true)) {
            invalidate();
        }
    }

    public final void initDragHelper() {
        this.viewDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            // Any child under any pointer can be captured.
            public boolean tryCaptureView(View view, int i) {
                return true;
            }

            public int clampViewPositionHorizontal(View view, int i, int i2) {
                LogUtils.debug("ViewDragHelper", "left=" + i);
                // Horizontal moves are not limited; the release still settles left back to 0.
                return i;
            }

            public int clampViewPositionVertical(View view, int i, int i2) {
                float f;
                LogUtils.debug("ViewDragHelper", "top=" + i);
                // Upward drags stop at the top edge, and the view returns to full size there.
                if (i <= 0) {
                    DragScaleLayout.this.scaledDown = false;
                    DragScaleLayout.this.dragScale = 1.0f;
                    if (DragScaleLayout.this.dragCallback != null) {
                        DragScaleLayout.this.dragCallback.onScaleChanged(1.0f);
                    }
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    return 0;
                }
                // Scale falls with distance relative to the layout's width, not its height: with
                // width 1000, top 300 gives 0.7 and top 1200 gives -0.2, which is clamped to 0.
                float measuredWidth = 1.0f - ((((float) i) * 1.0f) / ((float) DragScaleLayout.this.getMeasuredWidth()));
                if (measuredWidth < 0.0f) {
                    measuredWidth = 0.0f;
                }
                DragScaleLayout.this.dragScale = measuredWidth;
                if (DragScaleLayout.this.dragCallback != null) {
                    DragScaleLayout.this.dragCallback.onScaleChanged(measuredWidth);
                }
                // Callbacks get the unfloored value, but the view never draws below half size;
                // with width 1000 and top 700, the callback gets 0.3 and the view draws at 0.5.
                if (measuredWidth < 0.5f) {
                    f = 0.5f;
                } else {
                    f = measuredWidth;
                }
                // Dismissal threshold: with width 1000, a top of 200 or more gives a scale of 0.8
                // or less.
                DragScaleLayout.this.scaledDown = f <= 0.8f;
                view.setScaleX(f);
                view.setScaleY(f);
                return i;
            }

            public int getViewHorizontalDragRange(View view) {
                return DragScaleLayout.this.getMeasuredWidth();
            }

            public int getViewVerticalDragRange(View view) {
                return DragScaleLayout.this.getMeasuredHeight();
            }

            public void onViewCaptured(View view, int i) {
                super.onViewCaptured(view, i);
                DragScaleLayout.this.capturedTop = view.getTop();
            }

            public void onViewReleased(final View view, float f, float f2) {
                super.onViewReleased(view, f, f2);
                // A dismissing release does not settle, so the child stays where it was dropped
                // and the callback decides what happens next.
                if (DragScaleLayout.this.scaledDown) {
                    if (DragScaleLayout.this.dragCallback != null) {
                        DragScaleLayout.this.dragCallback.onDismiss();
                        return;
                    }
                    return;
                }
                float scaleX = view.getScaleX();
                float scaleY = view.getScaleY();
                if (scaleX != 1.0f || scaleY != 1.0f) {
                    if (DragScaleLayout.this.animatorSet == null) {
                        DragScaleLayout.this.animatorSet = new AnimatorSet();
                    }
                    // The previous set is cancelled and replaced before new animators are added, so
                    // an earlier spring-back cannot run alongside this one.
                    DragScaleLayout.this.animatorSet.cancel();
                    DragScaleLayout.this.animatorSet = new AnimatorSet();
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{scaleX, 1.0f});
                    scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float animatedFraction = valueAnimator.getAnimatedFraction();
                            if (DragScaleLayout.this.dragCallback != null) {
                                // The fraction climbs from 0 to 1, so taking the maximum keeps the
                                // reported scale from dropping below the drag's last value; with
                                // dragScale 0.85 and fraction 0.3 it reports 0.85. Only the X
                                // animator reports.
                                DragScaleLayout.this.dragCallback.onScaleChanged(Math.max(DragScaleLayout.this.dragScale, animatedFraction));
                            }
                        }
                    });
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{scaleY, 1.0f});
                    DragScaleLayout.this.animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                    DragScaleLayout.this.animatorSet.start();
                }
                // Settling starts together with the scale animation; computeScroll drives it after
                // this invalidate.
                DragScaleLayout.this.viewDragHelper.settleCapturedViewAt(0, DragScaleLayout.this.capturedTop);
                DragScaleLayout.this.invalidate();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.cancel();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            // Exceptions from the helper during interception are swallowed and the event is not
            // intercepted.
            return this.viewDragHelper.shouldInterceptTouchEvent(motionEvent);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            this.viewDragHelper.processTouchEvent(motionEvent);
            // Returning true keeps the rest of the gesture coming here so the helper sees the
            // whole drag.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setOnDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }
}
