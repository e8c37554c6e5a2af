package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import cn.ixririo.dbeat.R;

import app.util.DensityUtils;

import k20.d_2;
import l20.k_2;

public class RoundedBackgroundSpan extends k_2 {

    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();
    public Context context;

    public RoundedBackgroundSpan(Context context) {
        this.context = context;
    }

    @Override
    public void d(d_2 item, TextPaint textPaint, boolean hasStroke) {
        // Assigned before super.d so that call sees the 16dp value.
        item.n = dpToPx(16);
        super.d(item, textPaint, hasStroke);
    }

    @Override
    public void h(d_2 item, Canvas canvas, float left, float top) {
        fillPaint.setStyle(Paint.Style.FILL);
        // The colour is resolved from resources on every draw.
        fillPaint.setColor(context.getResources().getColor(R.color.color_FFF3E3_95));
        fillPaint.setAntiAlias(true);

        // Insets the fill 2px left and right and 5dp top and bottom within item.p and item.q. The
        // 100dp radius gives fully rounded ends.
        RectF rect = new RectF(left + 2, top + dpToPx(5), left + item.p - 2, top + item.q - dpToPx(5));

        canvas.drawRoundRect(rect, dpToPx(100), dpToPx(100), fillPaint);
        canvas.save();
    }

    public int dpToPx(float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * This override draws nothing.
     */
    @Override
    public void i(d_2 item, String str, Canvas canvas, float x, float y, Paint paint) {
    }
}
