package svga

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * Loads SVGA animations from a URL through the SVGA parser, one shared instance for the app.
 * The listener is told on the main thread: onComplete with the loaded result, or onError.
 */
class SvgaLoader private constructor() {

    interface SvgaLoadListener {
        fun onComplete(videoItem: GiftImageResult)

        fun onError()
    }

    fun load(url: URL, listener: SvgaLoadListener) {
        SVGAParser.getInstance().decodeFromURL(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                listener.onComplete(videoItem as? GiftImageResult ?: GiftImageResult(videoItem))
            }

            override fun onError() {
                listener.onError()
            }
        })
    }

    companion object {
        private val loader by lazy { SvgaLoader() }

        @JvmStatic
        fun getInstance(): SvgaLoader = loader
    }
}
