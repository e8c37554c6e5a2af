/*
 * A danmaku cache stuffer that draws each item as a pill-shaped background. measure adds padding
 * before the library sizes the item, and drawBackground fills a rounded rectangle using that size.
 * drawText has an empty body, so this stuffer draws no text glyphs itself.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import cn.ixririo.dbeat.R;

import app.util.DensityUtils;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class RoundedBackgroundSpan extends SpannedCacheStuffer {

    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();
    public Context context;

    public RoundedBackgroundSpan(Context context) {
        this.context = context;
    }

    @Override
    public void measure(BaseDanmaku item, TextPaint textPaint, boolean hasStroke) {
        // Padding is set before super.measure so that the measured paintWidth and paintHeight
        // include it.
        item.padding = dpToPx(16);
        super.measure(item, textPaint, hasStroke);
    }

    @Override
    public void drawBackground(BaseDanmaku item, Canvas canvas, float left, float top) {
        fillPaint.setStyle(Paint.Style.FILL);
        // The fill color is read from resources on every draw, using the context passed to the
        // constructor.
        fillPaint.setColor(context.getResources().getColor(R.color.color_FFF3E3_95));
        fillPaint.setAntiAlias(true);

        // Insets the fill 2px left and right and 5dp top and bottom within item.paintWidth and item.paintHeight. The
        // 100dp radius gives fully rounded ends.
        RectF rect = new RectF(left + 2, top + dpToPx(5), left + item.paintWidth - 2, top + item.paintHeight - dpToPx(5));

        canvas.drawRoundRect(rect, dpToPx(100), dpToPx(100), fillPaint);
        canvas.save();
    }

    /**
     * Converts dp to pixels with the stored context. The 16dp padding, 5dp insets and 100dp corner
     * radius all go through this method.
     */
    public int dpToPx(float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    @Override
    public void drawText(BaseDanmaku item, String str, Canvas canvas, float x, float y, Paint paint) {
    }
}
