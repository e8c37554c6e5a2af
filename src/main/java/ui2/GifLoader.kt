/*
 * Asks the shared image loader to load a non-empty URL into an ImageView. When a GIF drawable
 * arrives, it looks up Glide's internal GIF state, frame loader, decoder field and per-frame delay
 * method through reflection, and logs any lookup failure.
 */
package ui2

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.gifdecoder.GifDecoder
import app.image.ImageLoaderHolder
import listener.GifLoadListener
import app.util.LogUtils
import com.bumptech.glide.load.resource.gif.GifDrawable

object GifLoader {
fun loadGif(iv: ImageView, url: String?){
    // A null or empty URL returns here, so no load is requested for the view.
    if (TextUtils.isEmpty(url)) return
    ImageLoaderHolder.getInstance().loadWithBitmapListener(iv.context, iv, url, object : GifLoadListener {
        override fun onGifLoaded(gifDrawable: GifDrawable) {
            // Opens the drawable's state, frame loader and decoder delay to reflection
            try {
                val loactionField = GifDrawable::class.java.getDeclaredField("state")
                loactionField.isAccessible = true

                // GifState is a nested class, so it is found by its binary name with a dollar
                // separator; the backslash stops Kotlin from reading it as a string template.
                val constantState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable\$GifState")
                val fieldFrameLoader = constantState.getDeclaredField("frameLoader")
                fieldFrameLoader.isAccessible = true

                val gifState = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder")
                gifState.isAccessible = true

                val method = GifDecoder::class.java.getDeclaredMethod("getDelay", Int::class.javaPrimitiveType)
                method.isAccessible = true
            } catch (e: Exception) {
                LogUtils.error(e.message)
            }
        }
    })
}
}
