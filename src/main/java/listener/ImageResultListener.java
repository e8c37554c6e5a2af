package listener;

import svga.GiftImageResult;

/**
 * Callbacks of ImageLoader.loadWithResultListener (SVGA and other animated results).
 */
public abstract class ImageResultListener {

    /**
     * Called before the request is started.
     */
    public void onStart() {
    }

    public void onLoadFailed() {
    }

    public abstract void onLoadSuccess(GiftImageResult result);
}
