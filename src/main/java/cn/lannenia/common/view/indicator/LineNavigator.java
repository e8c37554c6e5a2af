/*
 * Pager navigator that draws one dot per page and shows the selected page as a wider rounded bar.
 * calculateCirclePoints lays out the centers from left to right, with the selected slot 8r wide
 * and the others 2r wide. It reruns on layout, on selection and on changes to radius or spacing.
 * Scroll callbacks are ignored, so the bar jumps between slots. A tap (down, then up within touch
 * slop) reports the index whose center is nearest in x to the listener.
 */
package cn.lannenia.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class LineNavigator extends View implements IPagerNavigator {

    //圆点半径
    public int r;
    //每段之间的间距
    public int circleSpacing;
    //圆环宽度
    public int mStrokeWidth;
    /**
     * Changing it does not refresh the points; they update at the next layout or selection.
     */
    public int mCircleCount;

    public int selectedIndex; //当前选中序号
    public RectF rect = new RectF();
    public float downX;
    public float downY;
    public int mTouchSlop;
    /**
     * Centers of the slots in draw order, rebuilt from scratch by calculateCirclePoints.
     */
    public List<PointF> circlePoints;

    //Paint记录一些绘图时需要的一些状态(比如颜色、字体大小、画笔款式等）。
    public Paint paint;
    //普通圆点颜色
    public int colorNormal;
    //选中矩形颜色
    public int colorSelected;
    //是否跟随手指滚动
    public boolean isFollowTouch;

    //选中矩形圆角
    public float roundRadius;

    /**
     * Gates whether ACTION_DOWN is consumed; without it no tap reaches the listener.
     */
    public boolean mTouchable;
    public OnCircleClickListener onCircleClickListener;

    public int getSelectedColor() {
        return this.colorSelected;
    }

    public OnCircleClickListener getCircleClickListener() {
        return this.onCircleClickListener;
    }

    public void setTouchable(boolean touchable) {
        this.mTouchable = touchable;
    }

    public int getCircleCount() {
        return this.mCircleCount;
    }

    public int getCircleSpacing() {
        return this.circleSpacing;
    }

    public int getStrokeWidth() {
        return this.mStrokeWidth;
    }

    public int getRadius() {
        return this.r;
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        // Registering a listener also enables touch.
        if (!this.mTouchable) {
            this.mTouchable = true;
        }
        this.onCircleClickListener = listener;
    }

    public void setCircleCount(int mCircleCount) {
        this.mCircleCount = mCircleCount;
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        calculateCirclePoints();
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
        isFollowTouch = followTouch;
    }

    public void setNormalColor(int colorNormal) {
        this.colorNormal = colorNormal;
        invalidate();
    }

    public void setRadius(int r) {
        this.r = r;
        calculateCirclePoints();
        invalidate();
    }

    public void setSelectedColor(int colorSelected) {
        this.colorSelected = colorSelected;
        invalidate();
    }

    public void setStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
        invalidate();
    }

    public LineNavigator(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePoints = new ArrayList();
        isFollowTouch = true;
        init(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        r = UIUtil.dip2px(context, 3.0d);
        circleSpacing = UIUtil.dip2px(context, 5.0d);
        mStrokeWidth = UIUtil.dip2px(context, 1.0d);
        roundRadius = (float) UIUtil.dip2px(context, 3.0d);
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageSelected(int index) {
        selectedIndex = index;
        calculateCirclePoints();
        // Repaints only when there are points, that is when mCircleCount > 0.
        if (!circlePoints.isEmpty()) {
            invalidate();
        }
    }

    public final int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST || mode == 0) {
            result = (mCircleCount + 3) * r * 2 + (mCircleCount - 1) * circleSpacing + getPaddingLeft() + getPaddingRight() + mStrokeWidth * 2;
        } else {
            result = 0;
        }
        return result;
    }

    public final int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST || mode == 0) {
            // One dot's height plus stroke on both sides and vertical padding.
            result = (((r * 2) + (mStrokeWidth * 2)) + getPaddingTop()) + getPaddingBottom();
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    //摆放许多小圆点
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputed here because getHeight is known only after layout.
        calculateCirclePoints();
    }


    //计算所有圆点的坐标
    public final void calculateCirclePoints() {
        circlePoints.clear();
        if (mCircleCount > 0) {
            float y = ((float) getHeight()) / 2.0f;
            // Rounds half the height to the nearest pixel for the shared center line.
            int centerY = (int) (y + 0.5f);
            int spacing = circleSpacing;
            float x = ((float) mStrokeWidth) / 2.0f;
            // Starts at half the stroke width rounded, plus left padding.
            int currentX = ((int) (x + 0.5f)) + getPaddingLeft();
            for (int i = 0; i < mCircleCount; i++) {
                boolean isSelected = i == selectedIndex;
                // Each slot advances by its half-width, places the center, then advances by the
                // half-width plus spacing. Example: r 9, spacing 15, stroke 3 and index 1 selected
                // give centers 11, 71 and 131.
                int currentRadius = isSelected ? r * 4 : r;
                currentX += currentRadius;
                circlePoints.add(new PointF((float) currentX, (float) centerY));
                currentX += (isSelected ? r * 4 : r) + spacing;
            }
        }
    }

    /**
     * 绘制圆点
     */
    @Override
    public void onDraw(Canvas canvas) {
        int circleCount = circlePoints.size();
        for (int i = 0; i < circleCount; i++) {
            PointF pointF = circlePoints.get(i);
            if (selectedIndex == i) {
                // Choosing by selectedIndex means the bar appears in the slot that
                // calculateCirclePoints widened.
                drawRoundRect(canvas, pointF); //绘制选中
            } else {
                drawCircle(canvas, pointF); //绘制未选中
            }
        }
    }

    public final void drawCircle(Canvas canvas, PointF pointF) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorNormal);
        canvas.drawCircle(pointF.x, pointF.y, (float) r, paint);
    }

    public final void drawRoundRect(Canvas canvas, PointF pointF) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorSelected);
        // Bar 8r wide and 2r tall, centered on the point.
        canvas.drawRoundRect(pointF.x - r * 4, pointF.y - r, pointF.x + r * 4, pointF.y + r, roundRadius, roundRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        // 0 is ACTION_DOWN and 1 is ACTION_UP. Down is consumed only when touchable; otherwise it
        // falls to super.
        if (action == 0) {
            if (mTouchable) {
                downX = x;
                downY = y;
                return true;
            }
        } else if (action == 1 && onCircleClickListener != null && Math.abs(x - downX) <= ((float) mTouchSlop) && Math.abs(y - downY) <= ((float) mTouchSlop)) {
            // With no points the loop finds nothing, and index 0 is reported.
            int index = 0;
            float offset = Float.MAX_VALUE;
            for (int i = 0; i < circlePoints.size(); i++) {
                float currentOffset = Math.abs(circlePoints.get(i).x - x);
                if (currentOffset < offset) {
                    offset = currentOffset;
                    index = i;
                }
            }
            onCircleClickListener.onCircleClick(index);
        }
        return super.onTouchEvent(event);
    }

    public interface OnCircleClickListener {
        void onCircleClick(int index);
    }
}
