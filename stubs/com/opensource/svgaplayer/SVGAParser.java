// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), not served by any registry.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Loads SVGA files. The SVGA format cannot be decoded here, so every request ends in onError,
 * delivered on the main thread.
 */
public class SVGAParser {
    private static final SVGAParser INSTANCE = new SVGAParser();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SVGAParser getInstance() {
        return INSTANCE;
    }

    public void decodeFromURL(URL url, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(callback::onError);
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
