// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), not served by any registry.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Loads SVGA files. The SVGA format is not decoded here: every request completes, on the main
 * thread, with an animation that has no frames.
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
        mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity()));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
