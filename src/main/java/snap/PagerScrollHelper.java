/*
 * Smooth-scrolls a RecyclerView driven by BiuViewPagerLayoutManager to a page: the layout manager
 * turns a target position into a pixel offset, which scrollToPage applies along its orientation.
 * scrollToChild first maps a child view to its position and does nothing under any other layout
 * manager.
 */
package snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.peanut.view.layoutmanager.BiuViewPagerLayoutManager;

public class PagerScrollHelper {

    public static void scrollToPage(RecyclerView recyclerView, BiuViewPagerLayoutManager layoutManager, int position) {
        int page = layoutManager.getOffsetToPosition(position);
        // Orientation 1 is vertical, so the offset goes to dy.
        if (layoutManager.getOrientation() == 1) {
            recyclerView.smoothScrollBy(0, page);
        } else {
            recyclerView.smoothScrollBy(page, 0);
        }
    }

    public static void scrollToChild(RecyclerView recyclerView, View child) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof BiuViewPagerLayoutManager)) {
            return;
        }
        BiuViewPagerLayoutManager layoutManager = (BiuViewPagerLayoutManager) lm;
        int position = layoutManager.getViewPosition(child);
        scrollToPage(recyclerView, layoutManager, position);
    }
}
