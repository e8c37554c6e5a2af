package banner;

/**
 * 轮播图的一项：图片/视频地址（或本地资源id）
 */
public interface BannerData {

    /**
     * A URL string, or a drawable resource id for local items.
     */
    Object getUrlPath();

    boolean isVideo();
}
