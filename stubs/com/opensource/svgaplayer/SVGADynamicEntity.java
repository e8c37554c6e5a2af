// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android), not served by any registry.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

import java.util.HashMap;

/**
 * Images and texts to draw in place of the named layers of an animation.
 */
public class SVGADynamicEntity {
    private final HashMap<String, Bitmap> dynamicImage = new HashMap<>();
    private final HashMap<String, StaticLayout> dynamicStaticLayoutText = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicStaticLayoutText.put(forKey, layoutText);
    }
}
