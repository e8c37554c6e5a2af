package album

/**
 * Result of PhotoAlbumDialog: in multi-select mode the picked item as it is (path and content uri),
 * otherwise the cropped image once uploaded (its url).
 */
open class PhotoAlbumCallback {

    open fun onItemPicked(path: String?, uriPath: String?) {
    }

    open fun onUploaded(url: String?) {
    }
}
