/*
 * Indicator that draws a bitmap in place of the line. It centers the bitmap horizontally in the
 * rect computed by LinePagerIndicator and aligns it to the rect's top. It falls back to the normal
 * line when no usable bitmap is set or drawing throws.
 */
package cn.lannenia.common.view.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 自定义指示器
 *
 * @desc 设置图片后用图片代替线条绘制
 */
public class ImageLineIndicator extends LinePagerIndicator {
    //需要显示的圖片
    public Bitmap bitmap;

    public void setBitmap(int id) {
        // id is a drawable resource id; it is decoded at the resource's density.
        bitmap = BitmapFactory.decodeResource(getResources(), id);
    }

    public ImageLineIndicator(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            //绘制图片
            try {
                RectF rect = this.rect;
                //计算居中偏移
                float bitmapCenter = (rect.width() - bitmap.getWidth()) / 2.0f;
                //在指定位置绘制图片
                canvas.drawBitmap(bitmap, rect.left + bitmapCenter, this.rect.top, paint);
            } catch (Exception e) {
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
