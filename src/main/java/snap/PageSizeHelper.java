/*
 * Measures RecyclerView children and the layout area along a main axis and the cross axis, so
 * paging code can use one set of calls for either orientation. createForOrientation picks one of
 * two anonymous implementations: horizontal maps the main axis to width and left/right padding,
 * vertical to height and top/bottom padding, and each swaps the axes for the Other methods. Child
 * measurements add the view's margins to its decorated size, and total space is the layout
 * manager's size minus both paddings on that axis.
 */
package snap;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PageSizeHelper {

    /**
     * Queried on every call rather than cached, so results follow the layout manager's current
     * size and padding.
     */
    public final RecyclerView.LayoutManager layoutManager;
    public final Rect tmpRect = new Rect();
    public int cachedTotalSpace = Integer.MIN_VALUE;

    public PageSizeHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public static PageSizeHelper createHorizontal(
            RecyclerView.LayoutManager layoutManager) {
        return new PageSizeHelper(layoutManager) {

            @Override
            public int getDecoratedMeasurement(View view) {
                // Assumes the child carries RecyclerView.LayoutParams, as children laid out by a
                // RecyclerView do.
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated size already includes item decoration insets but not margins: a child
                // 100 px wide with 8 px of insets and margins 4 + 4 measures 116.
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementOther(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getStartPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getTotalSpace() {
                // Width 1080 with padding 16 left and 24 right leaves 1040 px of usable space.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight();
            }

            @Override
            public int getTotalSpaceOther() {
                return layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom();
            }
        };
    }

    /**
     * Returns a PageSizeHelper to measure LayoutManagers for the given orientation
     *
     * @param layoutManager Layout manager to measure.
     * @param orientation   Current orientation. Either 0 (horizontal) or 1 (vertical)
     * @return A new PageSizeHelper
     */
    public static PageSizeHelper createForOrientation(
            RecyclerView.LayoutManager layoutManager, int orientation) {
        // The values match RecyclerView.HORIZONTAL (0) and RecyclerView.VERTICAL (1); anything
        // else throws.
        switch (orientation) {
            case 0:
                return createHorizontal(layoutManager);
            case 1:
                return createVertical(layoutManager);
            default:
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    public static PageSizeHelper createVertical(
            RecyclerView.LayoutManager layoutManager) {
        return new PageSizeHelper(layoutManager) {

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementOther(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getStartPadding() {
                // For vertical layouts the start edge is the top, so the top padding is the start
                // padding.
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getTotalSpace() {
                return layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom();
            }

            @Override
            public int getTotalSpaceOther() {
                return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight();
            }
        };
    }

    /**
     * Child size along the main axis, decorations and margins included.
     */
    public abstract int getDecoratedMeasurement(View view);

    /**
     * Child size along the cross axis, decorations and margins included.
     */
    public abstract int getDecoratedMeasurementOther(View view);

    public abstract int getStartPadding();

    /**
     * Usable length along the main axis, paddings excluded.
     */
    public abstract int getTotalSpace();

    public abstract int getTotalSpaceOther();
}
