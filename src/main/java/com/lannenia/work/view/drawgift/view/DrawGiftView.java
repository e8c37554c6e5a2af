/*
 * A touch canvas that lays copies of the selected gift bitmap along the finger's path, one bitmap
 * width apart. Each copy is clamped inside the view, and the total is capped at drawMax.
 * ACTION_DOWN opens a stroke by pushing a zero counter onto strokeSizes. addGift then appends each
 * gift to allDrawGiftArray and bumps that counter, so undo can pop exactly one stroke's gifts.
 * onDraw paints the gifts in insertion order, or the centred placeholder when there are none.
 * setDrawGift must come before any touch is accepted, because while giftBitmap is null
 * onTouchEvent declines every event.
 */
package com.lannenia.work.view.drawgift.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lannenia.work.view.drawgift.TransFormDrawGiftModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 涂鸦礼物画布：手指划过的路径上按礼物图的间距依次摆放当前选中的礼物图，每一笔可撤销。
 * 画布为空时居中显示引导图。
 */
public class DrawGiftView extends View {

    /** 画布上的一个礼物：位置（像素，图的中心）、礼物 id、单价和礼物图 */
    public static class DrawGift {
        private final long giftId;
        private final int giftPrice;
        private final Bitmap bitmap;
        /**
         * The stored centre after clamping in addGift, not the raw touch point.
         */
        private final float x;
        private final float y;

        /**
         * Package-private, so gifts are only created by addGift, which copies in the view's
         * current gift id, price and bitmap.
         */
        DrawGift(long giftId, int giftPrice, Bitmap bitmap, float x, float y) {
            this.giftId = giftId;
            this.giftPrice = giftPrice;
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }

        public int getGiftPrice() {
            return giftPrice;
        }
    }

    public interface OnDrawGiftListener {
        /** 每摆下一个礼物回调一次 */
        void onDrawGift(DrawGiftView drawGiftView, long nowTime);
    }

    /**
     * Insertion order is both the paint order and the order undo removes from the end.
     */
    private final List<DrawGift> allDrawGiftArray = new ArrayList<>();
    /** 每一笔摆下的礼物数，撤销时按最后一笔的数量移除 */
    private final List<Integer> strokeSizes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * MAX_VALUE means no cap until setDrawMax is called. Both addGift and the move loop check it.
     */
    private int drawMax = Integer.MAX_VALUE;
    private Drawable placeHolder;
    private OnDrawGiftListener onDrawGiftListener;

    /**
     * These three values are copied into each DrawGift when it is placed, so changing them later
     * leaves placed gifts untouched.
     */
    private long giftId;
    private int giftPrice;
    private Bitmap giftBitmap;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. Only then does ACTION_MOVE place
     * gifts.
     */
    private boolean drawing;
    /**
     * The last point passed to addGift, measured on the unclamped path. The next move measures its
     * distance from here.
     */
    private float lastX;
    private float lastY;

    public DrawGiftView(Context context) {
        super(context);
    }

    public DrawGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<DrawGift> getAllDrawGiftArray() {
        // Returns the live list itself, so callers see later additions, undos and clears.
        return allDrawGiftArray;
    }

    /** 画布上最多摆放的礼物数 */
    public void setDrawMax(int drawMax) {
        // Gifts already above a lower new cap stay on the canvas; only later placements are
        // blocked.
        this.drawMax = drawMax;
    }

    public void setPlaceHolderImg(@DrawableRes int resId) {
        placeHolder = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setOnDrawGiftListener(OnDrawGiftListener listener) {
        this.onDrawGiftListener = listener;
    }

    /** 之后画下的礼物使用这个礼物；已画下的不变 */
    public void setDrawGift(long giftId, Bitmap bitmap, int price) {
        this.giftId = giftId;
        this.giftBitmap = bitmap;
        this.giftPrice = price;
    }

    /** 撤销最后一笔 */
    public void undo() {
        if (strokeSizes.isEmpty()) {
            return;
        }
        // Example: with strokeSizes [3, 2] and five gifts, undo pops 2 and removes the last two
        // gifts, leaving three gifts and [3].
        int size = strokeSizes.remove(strokeSizes.size() - 1);
        for (int i = 0; i < size && !allDrawGiftArray.isEmpty(); i++) {
            allDrawGiftArray.remove(allDrawGiftArray.size() - 1);
        }
        invalidate();
    }

    public void clear() {
        allDrawGiftArray.clear();
        // Both lists are cleared together so that stroke counts never refer to gifts that are
        // gone.
        strokeSizes.clear();
        invalidate();
    }

    /** 各礼物的位置换算为相对画布宽高的比例，用于发送 */
    public List<TransFormDrawGiftModel> getTransformDrawGifts() {
        List<TransFormDrawGiftModel> result = new ArrayList<>();
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero. Returning an empty list avoids dividing by zero.
        if (width <= 0 || height <= 0) {
            return result;
        }
        for (DrawGift gift : allDrawGiftArray) {
            // Example: x 270 on a 1080 px wide view gives "0.2500". Locale.US keeps the dot as the
            // decimal separator whatever the device locale.
            result.add(new TransFormDrawGiftModel(
                    String.format(Locale.US, "%.4f", gift.x / width),
                    String.format(Locale.US, "%.4f", gift.y / height),
                    String.valueOf(gift.giftId)));
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || giftBitmap == null) {
            // Returning false leaves the gesture to other views while the canvas is disabled or
            // has no gift chosen.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the move events mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                drawing = true;
                // The zero counter must exist before addGift, which increments the last entry.
                strokeSizes.add(0);
                addGift(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    // 沿路径每隔一个礼物图的宽度摆一个，快速滑动时补齐中间的点
                    float step = Math.max(1f, giftBitmap.getWidth());
                    float dx = x - lastX;
                    float dy = y - lastY;
                    float distance = (float) Math.hypot(dx, dy);
                    // Example: step 100, last (0,0), touch (250,0) places gifts at 100 and 200,
                    // then stops with 50 left over. That remainder carries into the next move,
                    // because lastX stays at 200.
                    while (distance >= step && allDrawGiftArray.size() < drawMax) {
                        float nx = lastX + dx / distance * step;
                        float ny = lastY + dy / distance * step;
                        addGift(nx, ny);
                        dx = x - lastX;
                        dy = y - lastY;
                        distance = (float) Math.hypot(dx, dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                // 没摆下任何礼物的一笔不算
                if (!strokeSizes.isEmpty() && strokeSizes.get(strokeSizes.size() - 1) == 0) {
                    strokeSizes.remove(strokeSizes.size() - 1);
                }
                // Hands touch interception back to the parent once the stroke ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without placing anything.
                return true;
        }
    }

    private void addGift(float x, float y) {
        // The point is recorded before the cap check, so path spacing keeps following the finger
        // even when nothing more is added.
        lastX = x;
        lastY = y;
        if (allDrawGiftArray.size() >= drawMax) {
            return;
        }
        // 礼物图完整地留在画布内
        float halfW = giftBitmap.getWidth() / 2f;
        float halfH = giftBitmap.getHeight() / 2f;
        // Example: halfW 50 on a 1000 px wide view turns x 20 into 50 and x 990 into 950. On a
        // view narrower than the bitmap, the outer max pins the gift at halfW.
        float cx = Math.min(Math.max(x, halfW), Math.max(halfW, getWidth() - halfW));
        float cy = Math.min(Math.max(y, halfH), Math.max(halfH, getHeight() - halfH));
        allDrawGiftArray.add(new DrawGift(giftId, giftPrice, giftBitmap, cx, cy));
        int last = strokeSizes.size() - 1;
        // Relies on ACTION_DOWN having pushed a counter first. addGift is only called from
        // onTouchEvent.
        strokeSizes.set(last, strokeSizes.get(last) + 1);
        invalidate();
        if (onDrawGiftListener != null) {
            // Called once per placed gift, with the wall-clock time in milliseconds.
            onDrawGiftListener.onDrawGift(this, System.currentTimeMillis());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (allDrawGiftArray.isEmpty()) {
            drawPlaceHolder(canvas);
            return;
        }
        for (DrawGift gift : allDrawGiftArray) {
            // A recycled bitmap cannot be drawn without Canvas throwing, so those gifts are
            // skipped but stay in the list.
            if (gift.bitmap.isRecycled()) {
                continue;
            }
            // Converts the stored centre to the bitmap's top-left corner.
            canvas.drawBitmap(gift.bitmap, gift.x - gift.bitmap.getWidth() / 2f,
                    gift.y - gift.bitmap.getHeight() / 2f, paint);
        }
    }

    /** 引导图居中，超出画布时等比缩小 */
    private void drawPlaceHolder(Canvas canvas) {
        if (placeHolder == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int w = placeHolder.getIntrinsicWidth();
        int h = placeHolder.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a plain colour, fills the whole view instead.
        if (w <= 0 || h <= 0) {
            w = width;
            h = height;
        }
        // Scale is capped at 1, so the placeholder only ever shrinks. Example: 600x400 in a
        // 300x400 view gives 0.5, drawn as 300x200 at left 0, top 100.
        float scale = Math.min(1f, Math.min((float) width / w, (float) height / h));
        int dw = (int) (w * scale);
        int dh = (int) (h * scale);
        int left = (width - dw) / 2;
        int top = (height - dh) / 2;
        placeHolder.setBounds(left, top, left + dw, top + dh);
        placeHolder.draw(canvas);
    }
}
