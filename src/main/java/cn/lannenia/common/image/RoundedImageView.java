/*
 * Draws the image through a clip path and adds an optional stroked outline. Setters store the
 * shape and border settings and invalidate the view. onDraw builds clipPath with no inset to clip
 * the image, restores the canvas, then rebuilds the same path inset by half the border width and
 * strokes it, so the border follows the clipped edge and stays inside the view. With no rounding
 * and no border, the view draws like a plain ImageView.
 */
package cn.lannenia.common.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * NetImageView whose picture is clipped to rounded corners (or a circle / oval) and optionally
 * framed by a border drawn inside the bounds.
 */
public class RoundedImageView extends NetImageView {

    /**
     * Radius in px for every corner without its own value; the bottom corners always use it.
     */
    private int radius;
    /** Per-corner radii in px for the top corners; -1 uses radius. */
    private int topLeftRadius = -1;
    private int topRightRadius = -1;
    private boolean roundAsCircle;
    private int borderWidth;
    @ColorInt
    private int borderColor = Color.TRANSPARENT;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Corner radius in px. */
    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        if (this.radius != radius) {
            // Negative input is stored as 0.
            this.radius = Math.max(0, radius);
            invalidate();
        }
    }

    /** Top-left corner radius in px, overriding radius for that corner. */
    public void setTopLeftRadius(int topLeftRadius) {
        // Negative input becomes 0, so after any call to this setter the corner no longer falls
        // back to radius.
        this.topLeftRadius = Math.max(0, topLeftRadius);
        invalidate();
    }

    /** Top-right corner radius in px, overriding radius for that corner. */
    public void setTopRightRadius(int topRightRadius) {
        this.topRightRadius = Math.max(0, topRightRadius);
        invalidate();
    }

    private boolean hasCorners() {
        // Corner overrides count even when radius is 0; for example, a topLeftRadius of 12 alone
        // turns clipping on.
        return radius > 0 || topLeftRadius > 0 || topRightRadius > 0;
    }

    public boolean isRoundAsCircle() {
        return roundAsCircle;
    }

    /** True: clip to the oval inscribed in the view (a circle when the view is square). */
    public void setRoundAsCircle(boolean roundAsCircle) {
        if (this.roundAsCircle != roundAsCircle) {
            this.roundAsCircle = roundAsCircle;
            invalidate();
        }
    }

    /** Border width in px; 0 draws no border. */
    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = Math.max(0, borderWidth);
            invalidate();
        }
    }

    @ColorInt
    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(@ColorInt int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidate();
        }
    }

    private void buildPath(RectF rect, float inset) {
        clipPath.reset();
        bounds.set(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
        if (roundAsCircle) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            // Corner radii shrink by the inset so the border's centre line runs parallel to the
            // clip curve. For example, radius 10 with a 4 px border gives 8.
            float r = Math.max(0f, radius - inset);
            float tl = topLeftRadius >= 0 ? Math.max(0f, topLeftRadius - inset) : r;
            float tr = topRightRadius >= 0 ? Math.max(0f, topRightRadius - inset) : r;
            // The radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
            clipPath.addRoundRect(bounds, new float[]{tl, tl, tr, tr, r, r, r, r}, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // When the view has zero size or there is nothing to clip or stroke, it skips the path
        // work entirely.
        if (w <= 0 || h <= 0 || (!hasCorners() && !roundAsCircle && borderWidth <= 0)) {
            super.onDraw(canvas);
            return;
        }
        RectF full = new RectF(0, 0, w, h);
        // Saving before the clip and restoring after the image is drawn keeps the border below
        // from being cut by the clip.
        int save = canvas.save();
        if (hasCorners() || roundAsCircle) {
            buildPath(full, 0f);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A fully transparent border colour draws nothing, even when a width is set.
        if (borderWidth > 0 && Color.alpha(borderColor) != 0) {
            // The stroke is centred on the path, so insetting by half the width keeps it inside
            // the view. For example, width 4 puts the path 2 px in, and the stroke covers 0 to 4
            // px.
            float half = borderWidth / 2f;
            buildPath(full, half);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
