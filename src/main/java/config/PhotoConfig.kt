package config

/**
 * What PhotoMediaLoader lists from the media store: images only, or videos as well.
 */
class PhotoConfig(val imagesOnly: Boolean) {

    companion object {
        /** The album picker's default: images only. */
        @JvmStatic
        fun create(): PhotoConfig = PhotoConfig(true)
    }
}
