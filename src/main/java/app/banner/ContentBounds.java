/*
 * Offset listener that also reports the four edges of its content.
 */
package app.banner;

public interface ContentBounds extends OffsetListener {
    int getContentTop();

    int getContentLeft();

    int getContentRight();

    int getContentBottom();
}
