package picker

import android.app.Activity
import android.content.ContentUris
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import com.ypx.imagepicker.data.OnImagePickCompleteListener
import com.ypx.imagepicker.presenter.IPickerPresenter
import config.PhotoConfig

/**
 * Lists the device's photos (newest first) for the album picker, and crops a picked one.
 */
object PhotoMediaLoader {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Queries the media store off the main thread; result gets the items and the folder they come
     * from (null: all folders), on the main thread. Nothing is delivered without an activity.
     */
    @JvmStatic
    fun loadMediaItems(
        activity: Activity?,
        config: PhotoConfig,
        result: (ArrayList<ImageItem>, String?) -> Unit
    ) {
        val resolver = activity?.contentResolver ?: return
        Thread {
            val items = ArrayList<ImageItem>()
            val collection = if (config.imagesOnly) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.DATA
            )
            val selection = if (config.imagesOnly) null
            else "${MediaStore.MediaColumns.MIME_TYPE} LIKE ? OR ${MediaStore.MediaColumns.MIME_TYPE} LIKE ?"
            val args = if (config.imagesOnly) null else arrayOf("image/%", "video/%")
            try {
                resolver.query(collection, projection, selection, args,
                    "${MediaStore.MediaColumns.DATE_MODIFIED} DESC")?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val item = ImageItem()
                        item.id = cursor.getLong(0)
                        item.mimeType = cursor.getString(1)
                        item.width = cursor.getInt(2)
                        item.height = cursor.getInt(3)
                        item.time = cursor.getLong(4) * 1000
                        item.isVideo = item.mimeType?.startsWith("video/") == true
                        val uri = ContentUris.withAppendedId(collection, item.id).toString()
                        item.path = cursor.getString(5)
                        item.setUriPath(uri)
                        items.add(item)
                    }
                }
            } catch (e: SecurityException) {
                // No media permission: the album stays empty.
            }
            mainHandler.post { result(items, null) }
        }.start()
    }

    /** Crops item with the picker; the listener gets the cropped item (its cropUrl). */
    @JvmStatic
    fun crop(
        activity: Activity,
        presenter: IPickerPresenter,
        options: CropConfig,
        item: ImageItem?,
        listener: OnImagePickCompleteListener
    ) {
        ImagePicker.crop(activity, presenter, options, item?.path, listener)
    }
}
