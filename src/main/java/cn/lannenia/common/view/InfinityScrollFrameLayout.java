/*
 * Draws a bitmap behind the children that scrolls without end, vertically or horizontally, by
 * repeating one scaled copy of the image along the scroll axis. The bitmap comes either from the
 * src drawable in onSizeChanged or from setSrcBitmap, and is scaled to fill the cross axis;
 * tileCount then holds how many extra copies cover the view. onDraw draws the first copy at
 * offset, the trailing copies after it and the optional mask. While isScroll is set, it posts
 * scrollRunnable, which moves offset by speed and invalidates, so each frame schedules the next.
 */
package cn.lannenia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.lannenia.common.R;

/**
 * @desc 滚动的布局容器
 */

public class InfinityScrollFrameLayout extends FrameLayout {

    public Paint paint;

    public Matrix matrix;

    public Drawable src;

    /**
     * Shift along the scroll axis in px; starts at 0 and only moves negative, and scrollRunnable
     * puts it back to 0 once a whole tile has passed.
     */
    public float offset;

    /**
     * Multiplied in the constructor by the speed attribute (default 3), giving 1.5 px per tick by
     * default.
     */
    public float speed = 0.5f; //这个值是参考px单位

    /**
     * Measured length / tile length + 1, e.g. height 1000 and tile 400 give 1000 / 400 + 1 = 3
     * copies after the first, so even at offset -400 the last one still covers up to 1200.
     */
    public int tileCount = 0; //铺满滚动方向需要的tile数

    public Bitmap bitmap;

    /**
     * Read in onDraw to decide whether to post the next tick; it defaults to true from the
     * isScroll attribute.
     */
    public boolean isScroll;  //是否开始滚动

    //滚动方向，0：上下滚动；1：左右滚动
    public int scrollOrientation;

    //可用作蒙层，设置透明度来调整蒙层
    public int maskLayerColor;

    /**
     * 在布局即将执行重新绘制时执行该方法，可用于修改绘制内容（透明度，画笔等）
     *
     * @param canvas 绘图的canvas，可用于在指定位置绘制一定大小的图
     */
    @Override
    public void onDraw(Canvas canvas) {
        // View.draw calls onDraw before dispatchDraw, so everything drawn here lands behind the
        // children.
        super.onDraw(canvas);

        // Until a bitmap exists nothing is drawn and no tick is posted, which also keeps
        // scrollRunnable from reading a null bitmap.
        if (bitmap == null) {
            return;
        }

        // Length of one tile along the scroll axis.
        float tempHeight = isVertical() ? bitmap.getHeight() : bitmap.getWidth();
        //最顶部的图
        if (offset + tempHeight != 0) {
            matrix.reset();
            if (isVertical()) {
                matrix.postTranslate(0, offset);
            } else {
                matrix.postTranslate(offset, 0);
            }
            canvas.drawBitmap(bitmap, matrix, paint);
        }

        //判断是否需要填充图片，保证滚动无空白
        if (tempHeight + offset < (isVertical() ? getMeasuredHeight() : getMeasuredWidth())) {
            for (int i = 0; i < tileCount; i++) {
                matrix.reset();
                if (isVertical()) {
                    // Copy i sits (i + 1) tiles after the first one, so the copies join without a
                    // gap.
                    matrix.postTranslate(0, bitmap.getHeight() * (i + 1) + offset);
                } else {
                    matrix.postTranslate(bitmap.getWidth() * (i + 1) + offset, 0);
                }
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }

        // Drawn over the tiles; 0 means no mask.
        if (maskLayerColor != 0) {
            canvas.drawColor(maskLayerColor);
        }

        // Posting here, after each frame, keeps one tick per drawn frame, about 5 ms apart.
        if (isScroll) {
            getHandler().postDelayed(scrollRunnable, 5);
        }
    }

    /**
     * 在布局尺寸发生变化（注意，在第一次执行布局的时候，也会调用该方法。）时执行该方法,可用于第一次绘制部件
     *
     * @param w    新的宽度
     * @param h    新的高度
     * @param oldw 老的宽度
     * @param oldh 老的高度
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The bitmap is built here only from a BitmapDrawable src, only once (bitmap == null), and
        // only with a non-zero size while not GONE. Later size changes do not rescale it.
        if (src != null && src instanceof BitmapDrawable) {
            if (getVisibility() == GONE) {
                return;
            }

            if (w != 0 && h != 0 && bitmap == null) {
                // The RGB_565 copy drops alpha and halves memory per pixel compared with
                // ARGB_8888.
                Bitmap tempBm = ((BitmapDrawable) src).getBitmap().copy(Bitmap.Config.RGB_565, true);
                bitmap = scaleBitmap(tempBm);
                tileCount = isVertical() ? (getMeasuredHeight() / bitmap.getHeight() + 1) : (getMeasuredWidth() / bitmap.getWidth() + 1);
                // createScaledBitmap can return its input unchanged, so the intermediate is
                // recycled only when scaling made a new bitmap.
                if (tempBm != bitmap && !tempBm.isRecycled()) {
                    tempBm.recycle();
                }
            }
        }
    }

    public InfinityScrollFrameLayout(Context context) {
        this(context, null);
    }

    public InfinityScrollFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfinityScrollFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //属性初始化
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InfinityScrollFrameLayout, defStyle, 0);
        int speedTime = a.getInteger(R.styleable.InfinityScrollFrameLayout_speed, 3);
        scrollOrientation = a.getInteger(R.styleable.InfinityScrollFrameLayout_scrollOrientation, 0);
        // Turns the integer speed attribute into px per tick.
        speed = speed * speedTime;
        src = a.getDrawable(R.styleable.InfinityScrollFrameLayout_src);
        isScroll = a.getBoolean(R.styleable.InfinityScrollFrameLayout_isScroll, true);
        maskLayerColor = a.getColor(R.styleable.InfinityScrollFrameLayout_maskLayerColor, 0);
        a.recycle();

        // ViewGroups skip onDraw unless this flag is cleared.
        setWillNotDraw(false);
        paint = new Paint();
        matrix = new Matrix();
    }

    //缩放Bitmap为适宜屏幕宽度的图片，保证背景图片能铺满
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        // Reads the measured size, so it must run after measuring. Vertical mode fixes the width
        // and horizontal mode fixes the height, keeping the aspect ratio; e.g. 200x100 into width
        // 400 gives 400x200. Multiplying before dividing keeps the integer result exact to the
        // pixel.
        Bitmap temp;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (isVertical()) {
            //上下滚动，控制width
            width = getMeasuredWidth();
            height = height * width / bitmap.getWidth();
        } else {
            //左右滚动，控制height
            height = getMeasuredHeight();
            width = width * height / bitmap.getHeight();
        }

        temp = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return temp;
    }

    public final boolean isVertical() {
        // 0 means vertical; any other value scrolls horizontally.
        return scrollOrientation == 0;
    }

    //开始滚动
    public void startScroll() {
        // Returning early here stops a second chain of ticks from being posted.
        if (isScroll) {
            return;
        }
        isScroll = true;
        getHandler().postDelayed(scrollRunnable, 5);
    }

    //停止滚动
    public void stopScroll() {
        if (!isScroll) {
            return;
        }
        isScroll = false;
        // Removes the pending tick; onDraw also stops posting because isScroll is now false.
        getHandler().removeCallbacks(scrollRunnable);
    }

    //循环滚动的任务
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            //偏移量小于0，则需要把offset重置为0，此时最顶部的Bitmap基本为不可见状态
            float tempHeight = isVertical() ? bitmap.getHeight() : bitmap.getWidth();
            if (offset + tempHeight <= 0) {
                offset = 0;
            }

            offset -= speed;

            /**
             * invalidate()是用来刷新View的，
             * 必须是在UI线程中进行工作。比如在修改某个view的显示时，调用invalidate()才能看到重画的界面
             */
            invalidate();
        }
    };

    /**
     * 设置图片
     */
    public void setSrcBitmap(Bitmap bitmap) {
        //停止滚动，
        boolean isCanScroll = false;
        // Scrolling is paused while the bitmap is replaced and resumed at the end if it was
        // running.
        if (isScroll) {
            stopScroll();
            isCanScroll = true;
        }
        Bitmap tempBm;
        //Bitmap配置为RGB565，减少内存占用
        if (bitmap.getConfig() != Bitmap.Config.RGB_565) {
            if (!bitmap.isMutable()) {
                tempBm = bitmap.copy(Bitmap.Config.RGB_565, true);
            } else {
                tempBm = bitmap.copy(Bitmap.Config.RGB_565, true);
            }
        } else {
            tempBm = bitmap;
        }

        this.bitmap = scaleBitmap(tempBm);
        tileCount = isVertical() ? (getMeasuredHeight() / this.bitmap.getHeight() + 1) : (getMeasuredWidth() / this.bitmap.getWidth() + 1);
        // The caller's bitmap is recycled unless it became the kept bitmap, so the caller must not
        // use it afterwards. When tempBm is that same input, the second check sees it is already
        // recycled and skips it.
        if (bitmap != this.bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (tempBm != this.bitmap && !tempBm.isRecycled()) {
            tempBm.recycle();
        }
        if (isCanScroll) {
            startScroll();
        }
    }

}
