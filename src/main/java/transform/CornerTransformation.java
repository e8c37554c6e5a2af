/*
 * A Glide bitmap transformation that center-crops to the target size and then rounds the corners.
 * equals, hashCode and updateDiskCacheKey are all built on radius and cornerType, so Glide's
 * memory and disk caches keep results with different settings apart.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center-crops to the target size and rounds the corners named by the CornerType (radius in pixels).
 */
public class CornerTransformation extends BitmapTransformation {
    private static final String ID = "transform.CornerTransformation";
    /**
     * Encoded once and fed into every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public CornerTransformation(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative radius skips rounding and returns only the crop.
        if (radius <= 0) {
            return cropped;
        }
        // CornerType.ALL: the same radius on every corner
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransformation)) {
            return false;
        }
        CornerTransformation other = (CornerTransformation) o;
        return other.radius == radius && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Mixes the class id, the radius and the enum's ordinal, the same fields equals compares,
        // so equal instances give equal hashes.
        return (ID.hashCode() * 31 + radius) * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes after the class id: radius, then cornerType's ordinal, as two big-endian
        // ints.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerType.ordinal()).array());
    }
}
