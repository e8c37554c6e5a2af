/*
 * Serializes the stretch divs and padding into the byte layout NinePatchDrawable reads. Every
 * region colour is written as NO_COLOR. xDivs and yDivs must be set before toByteArray is called.
 */
package ninepatch;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stretch areas and content padding of a nine-patch, in the layout NinePatchDrawable reads
 * (Res_png_9patch: header, x divs, y divs, region colours).
 */
public class NinePatchChunk {

    private static final int NO_COLOR = 0x00000001;

    public int[] xDivs;
    public int[] yDivs;
    public Rect padding = new Rect();

    public byte[] toByteArray() {
        // There is one colour per region, e.g. 2 x divs and 2 y divs give 3 by 3 = 9 regions.
        int colors = (xDivs.length + 1) * (yDivs.length + 1);
        // The header is four single bytes plus seven ints, 32 bytes; with 2, 2 and 9 entries the
        // array has 32 + 4 * 13 = 84 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors)).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        // Each count is written as one byte, so it must fit in one.
        buffer.put((byte) xDivs.length);
        buffer.put((byte) yDivs.length);
        buffer.put((byte) colors);
        // The x divs start right after the 32-byte header, and the offsets that follow add 4 bytes
        // per int before them.
        buffer.putInt(32);
        buffer.putInt(32 + 4 * xDivs.length);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(32 + 4 * (xDivs.length + yDivs.length));
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
