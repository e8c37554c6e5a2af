package app.imageload;

import android.graphics.Bitmap;

import image.ImageRequest;

/**
 * This interface used to decode a bitmap for {@link ImageRequest}
 *
 */
public interface BitmapDecoder {

    /**
     * Decode bitmap for image request.
     * @param iRequest {@link ImageRequest}
     * @return bitmap.
     */
    Bitmap decodeBitmap(ImageRequest iRequest);
}
