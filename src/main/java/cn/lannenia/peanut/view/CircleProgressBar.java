/*
 * Draws a ring progress indicator on a Canvas: a faint white track with a white progress part,
 * both 3 dp wide. Setters clamp their input and call invalidate. onDraw recomputes the geometry
 * from the current size and padding on each pass, so the only drawing object it reuses is arcRect.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：从 12 点方向顺时针走。
 * lineCount > 0 时圆环由 lineCount 条刻度组成，已走过的刻度高亮；否则画连续的圆弧。
 */
public class CircleProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int max = 100;
    private float progress = 0f;
    private int lineCount = 0;
    private float strokeWidth;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp in pixels, for example 6 px at density 2. Both paints share this width, and onDraw
        // insets the ring by half of it.
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /** 刻度条数；0 表示连续圆弧 */
    public void setLineCount(int lineCount) {
        this.lineCount = Math.max(0, lineCount);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** A non-positive max is taken as 1. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getProgress() {
        // Truncates the float progress, so 42.7 reads back as 42.
        return (int) progress;
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /** Clamped to 0…max. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Recolours only the ring's track; the view's own background is left as it is.
     */
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the padded area. For example,
        // at 100×80 px with no padding and a 6 px stroke, the box is 3..97 by 3..77, which gives
        // size 74, radius 37 and centre (50, 40).
        float half = strokeWidth / 2f;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float size = Math.min(right - left, bottom - top);
        if (size <= 0) return;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float radius = size / 2f;
        // setMax keeps max at 1 or more, so this never divides by zero.
        float fraction = progress / max;
        if (lineCount > 0) {
            // 刻度：从圆环外沿向内，长度为半径的 1/6
            float inner = radius - Math.max(strokeWidth, radius / 6f);
            // The number of lit ticks is the progress share rounded to a whole tick: progress 25
            // of 100 with 12 ticks lights 3.
            int done = Math.round(fraction * lineCount);
            for (int i = 0; i < lineCount; i++) {
                // -90° puts tick 0 at 12 o'clock. Because the canvas y axis points down, growing
                // angles go clockwise.
                double angle = Math.toRadians(-90 + 360.0 * i / lineCount);
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + radius * cos, cy + radius * sin,
                        i < done ? progressPaint : backgroundPaint);
            }
        } else {
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The full track is drawn first so that the progress arc paints over it.
            canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
            canvas.drawArc(arcRect, -90, 360 * fraction, false, progressPaint);
        }
    }
}
