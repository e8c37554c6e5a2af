package ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a nine-patch image as served (not compiled): a one-pixel border whose black pixels mark the
 * stretch areas (top, left) and the content area (bottom, right).
 */
public class NinePatchHelper {

    public static NinePatchHelper from(Bitmap bitmap) {
        return new NinePatchHelper();
    }

    public NinePatchChunk chunk(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        NinePatchChunk chunk = new NinePatchChunk();
        chunk.xDivs = divs(bitmap, true, 0, width - 2);
        chunk.yDivs = divs(bitmap, false, 0, height - 2);
        int[] content = divs(bitmap, true, height - 1, width - 2);
        if (content.length >= 2) {
            chunk.padding.left = content[0];
            chunk.padding.right = width - 2 - content[content.length - 1];
        }
        content = divs(bitmap, false, width - 1, height - 2);
        if (content.length >= 2) {
            chunk.padding.top = content[0];
            chunk.padding.bottom = height - 2 - content[content.length - 1];
        }
        return chunk;
    }

    /**
     * The image without its border.
     */
    public Bitmap render(Resources resources, Bitmap bitmap, NinePatchChunk chunk) {
        return Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
    }

    /**
     * Start/end pairs (inner coordinates) of the black runs along one border line; a line with no
     * mark stretches as a whole.
     */
    private static int[] divs(Bitmap bitmap, boolean horizontal, int line, int length) {
        List<Integer> divs = new ArrayList<>();
        boolean inside = false;
        for (int i = 0; i < length; i++) {
            int pixel = horizontal ? bitmap.getPixel(i + 1, line) : bitmap.getPixel(line, i + 1);
            boolean black = Color.alpha(pixel) == 255 && (pixel & 0xFFFFFF) == 0;
            if (black != inside) {
                divs.add(i);
                inside = black;
            }
        }
        if (inside) {
            divs.add(length);
        }
        if (divs.isEmpty() && line == 0) {
            divs.add(0);
            divs.add(length);
        }
        int[] result = new int[divs.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = divs.get(i);
        }
        return result;
    }
}
