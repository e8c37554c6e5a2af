/*
 * Image view that zooms and pans its drawable through a matrix. The drawn matrix is always the
 * fit-to-view baseMatrix followed by the user's suppMatrix. Gestures edit suppMatrix and then call
 * applyMatrix, which rebuilds drawMatrix, pulls the image back inside the bounds and notifies the
 * matrix listener. resetMatrix recomputes baseMatrix and clears user zoom when the drawable or the
 * size changes. Touches go to a ScaleGestureDetector for pinch and to a GestureDetector for drag,
 * double tap, tap and long press.
 */
package cn.lannenia.peanut.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片控件：双指缩放、双击放大/还原、放大后拖动；单击回调点击监听。
 * 图片先按 FIT_CENTER 放进控件，用户的缩放和平移叠加在上面，缩放范围 1 到 3 倍。
 */
public class PhotoView extends AppCompatImageView implements PhotoViewControl {

    /**
     * The scale limits are multiples of the fitted size held in suppMatrix, and MID_SCALE is the
     * level a double tap zooms to.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /**
     * baseMatrix fits the drawable into the padded view, and suppMatrix holds user zoom and pan.
     * drawMatrix is their product and is handed to the view. displayRect and values are reused
     * buffers.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private PhotoViewCallbacks.OnMatrixChangeListener matrixChangeListener;
    private PhotoViewCallbacks.OnPhotoTapListener photoTapListener;
    private PhotoViewCallbacks.OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This calls super directly because the overridden setScaleType below ignores every type,
        // and setImageMatrix only takes effect in MATRIX mode.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // Clamps the resulting scale and turns it back into a relative factor. At scale
                // 2.5 with factor 1.5, the target 3.75 is clamped to 3, so the applied factor is
                // 1.2, about the pinch focus.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector keep the gesture, so it delivers the
                // scroll and tap callbacks.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning is skipped during a pinch so that the two do not move the image at once.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // dx and dy are the previous position minus the current one, so they are negated
                // to move the image with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                // 放大后还能在这个方向上拖动时，不让外层（如 ViewPager）抢走事件
                ViewParent parent = getParent();
                if (parent != null) {
                    RectF rect = getDisplayRect();
                    // The image counts as at an edge when the finger moves right (dx < 0) and the
                    // left edge is already inside the view, or moves left with the right edge
                    // inside. In that case the parent may take over the drag.
                    boolean atEdge = rect == null
                            || (dx < 0 && rect.left >= 0) || (dx > 0 && rect.right <= getWidth());
                    parent.requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap below MID_SCALE zooms to it, and otherwise returns to 1, about the
                // tap point. At 2.5 the factor is 0.4.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                RectF rect = getDisplayRect();
                // Photo tap coordinates are fractions of the displayed image: with rect.left 40,
                // width 1000 and a tap at x 540, x is 0.5. Taps outside the image reach only the
                // view tap listener.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // 缩放由矩阵控制，其它 ScaleType 不生效
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造期间调用时矩阵字段尚未初始化，尺寸确定后 onSizeChanged 会再重置
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new fit, so baseMatrix is recomputed and any user zoom is dropped.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable, touches get the plain image view handling.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // At the start of a gesture, the parent is blocked from intercepting only while the
            // image is zoomed in. onScroll releases it again at an edge.
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called even when the scale detector already handled the event,
        // so taps and drags are still tracked.
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    /**
     * 当前用户缩放倍数（1 为适应控件大小）
     */
    public float getScale() {
        // Only uniform scales and translations are ever applied to suppMatrix, so its X scale
        // entry is the zoom factor.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 图片当前在控件中的显示区域；没有图片时为 null
     */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the intrinsic bounds through drawMatrix into the shared displayRect. Callers get
        // the same object every time, and the next call overwrites it.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    @Override
    public void setOnMatrixChangeListener(PhotoViewCallbacks.OnMatrixChangeListener listener) {
        matrixChangeListener = listener;
    }

    @Override
    public void setOnPhotoTapListener(PhotoViewCallbacks.OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public void setOnViewTapListener(PhotoViewCallbacks.OnViewTapListener listener) {
        viewTapListener = listener;
    }

    private void resetMatrix() {
        // Both matrices are cleared first, so with no drawable, a non-positive intrinsic size or
        // an unmeasured view, baseMatrix stays the identity.
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            // CENTER scales uniformly so the whole image fits, then centres it. A 2000x1000 image
            // in a 1000x1000 area becomes 1000x500, placed 250 down.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * 把平移限制在图片边界内（图片比控件小的方向上居中），再应用到控件
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            // When boundDelta asks for a shift, the shift is folded into suppMatrix so later
            // gestures start from the corrected position, and drawMatrix is rebuilt.
            float dx = boundDelta(rect.left, rect.right, getWidth());
            float dy = boundDelta(rect.top, rect.bottom, getHeight());
            if (dx != 0 || dy != 0) {
                suppMatrix.postTranslate(dx, dy);
                drawMatrix.set(baseMatrix);
                drawMatrix.postConcat(suppMatrix);
                rect = getDisplayRect();
            }
        }
        setImageMatrix(drawMatrix);
        if (matrixChangeListener != null && rect != null) {
            // The listener gets a copy because displayRect is reused on the next call.
            matrixChangeListener.onMatrixChanged(new RectF(rect));
        }
    }

    private static float boundDelta(float start, float end, int size) {
        // An image shorter than the view is centred: length 800 in size 1080 with start 100 gives
        // 40, moving it to 140. A longer image is only pulled back so no gap shows: start 50 gives
        // -50, and end 1000 in 1080 gives 80.
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
