/*
 * Fetches the bytes for a url on a two-thread pool, turns them into a PAGFile or a BitmapDrawable,
 * and hands the result to a DrawableTarget view on the main thread. A Request gathers its options
 * through chained setters, and into starts the work: read then decode run in the background, and
 * deliver runs through the main handler. The shared owned map links owners to their pending
 * requests, so release can flag them; deliver unregisters each request and drops flagged ones
 * before it touches the view.
 */
package pagloader

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.imageload.DrawableTarget
import org.libpag.PAGFile
import org.libpag.PAGView
import pagcache.CacheMode
import pagconfig.ScaleMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Loads a PAG animation or a plain image into a DrawableTarget view. Data is read off the main
 * thread (http(s) url, android_asset uri or local path); data starting with "PAG" becomes a PAGFile,
 * anything else is decoded as a bitmap. Requests attached to an owner are cancelled by release.
 */
object PagLoader {
    private const val ASSET_PREFIX = "file:///android_asset/"
    private val executor: ExecutorService = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Maps each owner to its unfinished requests; every access locks the map itself, because into,
     * deliver and release may run on different threads.
     */
    private val owned = HashMap<Any, MutableList<Request>>()

    @JvmStatic
    fun load(url: String?): Request = Request(url)

    /**
     * Cancels every request attached to owner; their results are dropped.
     */
    @JvmStatic
    fun release(owner: Any) {
        // Taking the list out under the lock leaves deliver nothing to remove; the flags are then
        // set outside the lock.
        val requests = synchronized(owned) { owned.remove(owner) } ?: return
        requests.forEach { it.cancelled = true }
    }

    class Request internal constructor(private val url: String?) {
        private var owner: Any? = null
        private var autoPlay = false
        private var scaleMode: ScaleMode? = null
        private var listener: ((Boolean) -> Unit)? = null

        /**
         * Checked only in deliver, so a cancelled load still reads and decodes; only its result
         * and its listener call are skipped.
         */
        @Volatile
        internal var cancelled = false

        fun attachTo(owner: Any): Request = apply { this.owner = owner }

        fun setAutoPlay(autoPlay: Boolean): Request = apply { this.autoPlay = autoPlay }

        fun setScaleMode(mode: ScaleMode): Request = apply { this.scaleMode = mode }

        /** This loader keeps no cache, so every mode reads the file anew. */
        fun setCacheMode(mode: CacheMode): Request = this

        /**
         * Called on the main thread once the result is shown: true when a PAG animation took it,
         * false for a plain image or a failed load.
         */
        fun setListener(listener: (Boolean) -> Unit): Request = apply { this.listener = listener }

        fun into(target: DrawableTarget?) {
            // A target that is not a View gets nothing, not even a listener call.
            val view = target as? View ?: return
            val context = view.context.applicationContext
            // Registered before the work is queued, so a release at any later point catches it; a
            // request with no owner cannot be cancelled.
            owner?.let { key -> synchronized(owned) { owned.getOrPut(key) { mutableListOf() }.add(this) } }
            executor.execute {
                val result = try {
                    decode(read(context, url))
                } catch (e: Exception) {
                    null
                }
                mainHandler.post { deliver(target, view, result) }
            }
        }

        private fun deliver(target: DrawableTarget, view: View, result: Any?) {
            // Unregisters before the cancel check; after release the owner's list is already gone,
            // so this does nothing.
            owner?.let { key -> synchronized(owned) { owned[key]?.remove(this) } }
            if (cancelled) return
            when (result) {
                is PAGFile -> {
                    // The mode goes to the first PAGView found depth-first in or under the view;
                    // with none, it is ignored.
                    scaleMode?.let { mode -> findPagView(view)?.setScaleMode(mode.value) }
                    target.setResult(result)
                    if (autoPlay && target is Animatable) target.start()
                    listener?.invoke(true)
                }
                is BitmapDrawable -> {
                    target.setDrawable(result)
                    listener?.invoke(false)
                }
                else -> listener?.invoke(false)
            }
        }

        private fun read(context: Context, url: String?): ByteArray? {
            if (url.isNullOrEmpty()) return null
            return when {
                url.startsWith("http://") || url.startsWith("https://") -> {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    try {
                        connection.inputStream.use { it.readBytes() }
                    } finally {
                        connection.disconnect()
                    }
                }
                url.startsWith(ASSET_PREFIX) ->
                    context.assets.open(url.substring(ASSET_PREFIX.length)).use { it.readBytes() }
                else -> File(url.removePrefix("file://")).takeIf { it.exists() }?.readBytes()
            }
        }

        private fun decode(data: ByteArray?): Any? {
            if (data == null || data.isEmpty()) return null
            // Only data beginning with the bytes 'P','A','G' is loaded as PAG; all else, including
            // one or two bytes, goes to BitmapFactory, where null means undecodable.
            if (data.size >= 3 && data[0] == 'P'.code.toByte() && data[1] == 'A'.code.toByte() && data[2] == 'G'.code.toByte()) {
                return PAGFile.Load(data)
            }
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return null
            return BitmapDrawable(Resources.getSystem(), bitmap)
        }

        private fun findPagView(view: View): PAGView? {
            if (view is PAGView) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    findPagView(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }
    }
}
