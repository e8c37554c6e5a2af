/*
 * Callbacks a banner page receives about its position, scroll progress, selection count and layout
 * changes.
 */
package app.banner;

public interface OffsetListener {
    void onPositionChanged(int position, int itemWidth, float offset, boolean focus);

    void onScrolled(int scrollOffset, int scrollRange, float offsetFraction, boolean fromUser);

    void onSelected(int position, int selectedCount);

    void onLayoutChanged(int position, int scrollOffset);
}
