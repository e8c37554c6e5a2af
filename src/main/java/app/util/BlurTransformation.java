/*
 * Glide transformation that shrinks the source to a quarter of each side and then blurs the small
 * copy with ImageBlur at radius 25. It has no parameters, so all instances are equal and share one
 * cache key.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the image: it is drawn at a quarter of its size, then stack-blurred with ImageBlur.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "app.util.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int RADIUS = 25;
    private static final int SAMPLING = 4;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is divided by 4 but kept at least 1. For example, 1000x600 becomes 250x150,
        // and an image 3 pixels wide still gives a valid bitmap 1 pixel wide.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets the full-size source be drawn straight into the smaller bitmap,
        // and the filter flag smooths the downscale.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        Bitmap blurred = ImageBlur.blur(bitmap, RADIUS, true);
        // When ImageBlur.blur returns null, the shrunk but unblurred bitmap is returned.
        return blurred != null ? blurred : bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide keys disk-cached results by these bytes, so ID must change whenever RADIUS or
        // SAMPLING change; otherwise old blurs are reused.
        messageDigest.update(ID_BYTES);
    }
}
