package listener;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Told when a GIF has been decoded, before it is shown in the view. Failures are not reported.
 */
public interface GifLoadListener {

    void onGifLoaded(GifDrawable gifDrawable);
}
