package app.banner;

import android.content.Context;
import android.view.View;

/**
 * Builds the page views of a Banner and fills them with their item.
 */
public interface ViewFactory<T extends View> {

    /**
     * Creates the view of one page; bannerBean is the item the page shows.
     */
    T createImageView(Context context, Object bannerBean);

    /**
     * Fills a page: path is the item's BannerData.getUrlPath() (or the item itself), isVideo
     * tells whether the item is a video.
     */
    void displayImage(Context context, Object path, boolean isVideo, T imageView);
}
