package listener;

import android.graphics.drawable.Drawable;

/**
 * Receives the drawable of a load that has no view of its own (ImageLoader.loadWithCallback).
 * Only a successful load is reported.
 */
public abstract class DrawableTarget {

    public abstract void onDrawableReady(Drawable drawable);
}
