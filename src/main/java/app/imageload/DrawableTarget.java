/*
 * Receiver for a loaded drawable that can also accept a raw result.
 */
package app.imageload;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {

    void setDrawable(Drawable drawable);

    Drawable getDrawable();

    void setResult(Object result);
}
