/*
 * Static helpers for Layer objects: splitting text into lines, ordering layers by time, rendering
 * a layer into a reusable bitmap cache, and testing two layers for overlap or mergeability.
 */
package drawing;

import android.text.TextUtils;

import render.CanvasSurface;
import render.Layer;
import render.Surface;

import cache.CachedBitmap;
import cache.LayerCache;

/**
 * 涂层工具
 */
public class LayerUtils {

    public static void setTextWithLines(Layer layer, CharSequence text) {
        layer.text = text;
        // The split marker is the two characters slash and n, not a newline; with limit -1
        // trailing empties are kept, e.g. "a/nb/n" gives ["a","b",""]. When the marker is absent,
        // layer.lines is left untouched.
        if (!TextUtils.isEmpty(text) && text.toString().contains("/n")) {
            String[] lines = String.valueOf(layer.text).split("/n", -1);
            if (lines.length > 1) {
                layer.lines = lines;
            }
        }
    }

    /**
     * Nulls sort first, then by timestamp, then by order, then by identity hash. Timestamps 100
     * and 100 with orders 2 and 5 give -1; a full tie on distinct layers with equal hashes gives
     * 0.
     */
    public static final int compareByTime(Layer a, Layer b) {
        int sign;
        if (a == b)
            return 0;
        if (a == null)
            return -1;
        if (b == null)
            return 1;
        long diff = a.getTimestamp() - b.getTimestamp();
        if (diff > 0)
            sign = 1;
        else if (diff < 0)
            sign = -1;
        else {
            int result = a.order - b.order;
            if (result != 0) {
                sign = (result >= 0 ? 1 : -1);
            } else {
                sign = Integer.compare(a.hashCode(), b.hashCode());
            }
        }
        return sign;
    }

    public static final boolean isSameText(Layer a, Layer b) {
        // A layer compared with itself yields false; otherwise the result is true when both texts
        // are the same reference (both null included) or equal by equals().
        if (a == b)
            return false;
        if (a.text == b.text)
            return true;
        return a.text != null && a.text.equals(b.text);
    }

    /**
     * Reuses the given cache or creates one, sizes it to the layer's size rounded up (10.2 by 4.0
     * becomes 11 by 4), and draws the layer at the origin. The surface must be a CanvasSurface
     * because of the cast. The cache is returned so the caller can pass it back next time.
     */
    public static LayerCache renderToCache(Layer layer, Surface surface, LayerCache renderer, int expanded) {
        if (renderer == null) {
            renderer = new LayerCache();
        }
        int width = (int) Math.ceil(layer.width);
        int height = (int) Math.ceil(layer.height);
        renderer.prepare(width, height, surface.getScale(), false, expanded);
        CachedBitmap bitmap = renderer.get();
        if (bitmap != null) {
            CanvasSurface canvasSurface = (CanvasSurface) surface;
            canvasSurface.draw(layer, bitmap.bitmap, 0, 0, true);
            // On hardware-accelerated surfaces the cached bitmap also records the surface size and
            // offset.
            if (surface.isHardwareAccelerated()) {
                bitmap.update(surface.getWidth(), surface.getHeight(), surface.getOffsetX(), surface.getOffsetY());
            }
        }
        return renderer;
    }

    public static boolean intersects(Surface viewport, Layer a, Layer b, long time) {
        float[] bounds1 = a.getEdges(viewport, time);
        float[] bounds2 = b.getEdges(viewport, time);
        // If either layer yields no edges at this time, the pair is treated as not intersecting.
        if (bounds1 == null || bounds2 == null)
            return false;
        return checkCrossing(a.getType(), b.getType(), bounds1, bounds2);
    }

    /**
     * Only layers of equal type can cross. For type 1 the test is bounds2[0] < bounds1[2], for
     * type 6 bounds2[2] > bounds1[0], and any other type gives false.
     */
    public static boolean checkCrossing(int type1, int type2, float[] bounds1, float[] bounds2) {
        if (type1 != type2)
            return false;
        if (type1 == 1)
            return bounds2[0] < bounds1[2];
        if (type1 == 6)
            return bounds2[2] > bounds1[0];
        return false;
    }

    public static int volume(int width, int height, int lineHeight) {
        // Plain int product, e.g. 100, 50 and 20 give 100000.
        return width * height * lineHeight;
    }

    /**
     * Checks run in order: a type mismatch or hidden a gives false, and b starting at or before a
     * gives true. A gap of at least dt or a locked layer gives false, and types 5 and 4 give true.
     * Any other pair needs an intersection at time or at a's end. For example, with dt 3000,
     * starts 1000 and 2500 pass the gap test.
     */
    public static boolean isMergeable(Surface viewport, Layer a, Layer b, long dt, long time) {
        int type1 = a.getType();
        int type2 = b.getType();
        if (type1 != type2)
            return false;
        if (a.isHidden())
            return false;
        long delta = b.getStartTime() - a.getStartTime();
        if (delta <= 0)
            return true;
        if (Math.abs(delta) >= dt || a.isLocked() || b.isLocked())
            return false;
        if (type1 == 5 || type1 == 4)
            return true;
        return intersects(viewport, a, b, time) || intersects(viewport, a, b, a.getStartTime() + a.getDuration());
    }

}
