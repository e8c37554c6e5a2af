package ui2

import android.text.TextUtils
import android.widget.ImageView
import gm.a_2
import app.image.ImageLoaderHolder
import imagelistener.GifLoadListener
import app.util.LogUtils
import um.c_2
import um.g_2

fun loadGif(iv: ImageView, url: String?){
    // A null or empty url returns before any load request is made.
    if (TextUtils.isEmpty(url)) return
    ImageLoaderHolder.getInstance().loadWithListener(iv.context, iv, url, object : GifLoadListener {
        // A missing field or method throws here; it is logged and never propagates out of the
        // listener callback.
        override fun onResourceReady(gifDrawable: c_2) {
            // Opens the drawable's state, frame loader and decoder delay to reflection
            try {
                val loactionField = c_2::class.java.getDeclaredField("b")
                loactionField.isAccessible = true

                val constantState = c_2.a_2.b
                val fieldFrameLoader = c_2.a_2::class.java.getDeclaredField("frameLoader")
                fieldFrameLoader.isAccessible = true

                val gifState = g_2::class.java.getDeclaredField("gifDecoder")
                gifState.isAccessible = true

                // The lookup uses the primitive int parameter type, so an Integer signature would
                // not match.
                val method = a_2::class.java.getDeclaredMethod("getDelay", Int::class.javaPrimitiveType)
                method.isAccessible = true
            } catch (e: Exception) {
                LogUtils.error(e.message)
            }
        }
    })
}
