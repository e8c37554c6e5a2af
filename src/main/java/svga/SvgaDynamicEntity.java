package svga;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * Images and texts that replace the named slots of an SVGA animation (avatar, nick ...).
 */
public class SvgaDynamicEntity extends SVGADynamicEntity {

    /**
     * Draws the bitmap in place of the slot named key.
     */
    public void addBitmap(Bitmap bitmap, String key) {
        setDynamicImage(bitmap, key);
    }
}
