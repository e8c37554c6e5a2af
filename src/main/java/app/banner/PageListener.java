/*
 * Callbacks for a page indicator covering scroll progress, selection, scroll state and the list of
 * pager items.
 */
package app.banner;

import java.util.List;

import pager.PagerItem;

public interface PageListener {
    void onPageScrolled(int position, float offset, int offsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void setItems(List<PagerItem> items);
}
