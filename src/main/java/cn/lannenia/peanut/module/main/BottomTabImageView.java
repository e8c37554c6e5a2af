/*
 * A rounded image view for the bottom tabs that, on devices ScreenUtils.isLowEndDevice reports as
 * low-end, ignores requests to set a null bitmap or drawable. The previous image therefore stays
 * shown. Non-null images, and every request on other devices, go to RoundedImageView unchanged.
 */
package cn.lannenia.peanut.module.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cn.lannenia.common.image.RoundedImageView;

import app.util.ScreenUtils;

public class BottomTabImageView extends RoundedImageView {
    public BottomTabImageView(Context context) {
        super(context);
    }

    @Override public void setImageBitmap(Bitmap bm) {
        // A null image on a low-end device returns before super, so the current bitmap is kept
        // rather than cleared.
        if (bm == null && ScreenUtils.isLowEndDevice(getContext())) {
            return;
        }
        super.setImageBitmap(bm);
    }

    @Override public void setImageDrawable(Drawable drawable) {
        if (drawable == null && ScreenUtils.isLowEndDevice(getContext())) {
            return;
        }
        super.setImageDrawable(drawable);
    }

    public BottomTabImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BottomTabImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
