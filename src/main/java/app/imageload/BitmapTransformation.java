/*
 * Turns one bitmap into another, identified by a string key.
 */
package app.imageload;

import android.graphics.Bitmap;

public interface BitmapTransformation {

    Bitmap transform(Bitmap original);

    String getKey();
}
