/*
 * Renders a NestedScrollView's whole content into a bitmap and saves bitmaps as JPEGs under
 * Pictures/CU. saveScreenshot is the entry point: it clears the shared saveFailed flag and then
 * runs one save path, MediaStore on Android 10 and later, or a direct file plus a media scan on
 * older versions. Either save method sets the flag and shows the failure toast itself, and
 * saveScreenshot shows the success toast only if the flag stayed clear.
 */
package ui2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.widget.NestedScrollView
import cn.ixririo.dbeat.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * @Desc 截图保存工具类
 */
object ScreenshotSaver {
    /**
     * This is cleared only by saveScreenshot, so calling a save method directly leaves any earlier
     * value in place.
     */
    private var saveFailed = false

    fun captureScrollView(scrollView: NestedScrollView, color: Int): Bitmap {
        var h = 0
        val bitmap: Bitmap
        // Heights of all children are summed so content taller than the screen is captured whole.
        // A zero width or height, such as before layout, makes createBitmap throw.
        for (i in 0 until scrollView.childCount) { h += scrollView.getChildAt(i).height }
        // RGB_565 uses 2 bytes per pixel with no alpha, so a 1080 by 5000 capture takes about 10.8
        // MB. drawColor fills the background that transparent areas would otherwise leave black.
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)
        scrollView.draw(canvas)
        return bitmap
    }

    fun saveToPictureFile(bitmap: Bitmap, fileName: String){
        val fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()+File.separator+"CU"
        val userPhotoPath = File(fileDir)
        // The mkdirs result is not checked; if the folder cannot be made, FileOutputStream throws
        // FileNotFoundException, which the IOException catch handles.
        if(!userPhotoPath.exists()) userPhotoPath.mkdirs()
        val f = File(userPhotoPath,fileName)
        try {
            FileOutputStream(f).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
        } catch (e: IOException) {
            saveFailed = true
            e.printStackTrace()
            showToastRes(R.string.save_to_photo_fail)
        }
    }

    fun saveToMediaStore(context: Context, bitmap: Bitmap, fileName: String) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH exists only from API 29, which is why saveScreenshot calls this method
        // only on Android 10 and later.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "CU")
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        try {
            // A null uri or a missing output stream is reported through the catch block.
            val outputStream = uri?.let { context.contentResolver.openOutputStream(it) }
                ?: throw IOException("No output stream for media entry")
            outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: IOException) {
            // The inserted MediaStore row is deleted on failure so no empty image entry remains.
            uri?.let { context.contentResolver.delete(it, null, null) }
            saveFailed = true
            e.printStackTrace()
            showToastRes(R.string.save_to_photo_fail)
        }
    }

    fun saveScreenshot(context: Context, bitmap: Bitmap, showToast: Boolean, prefix: String = "cu_screenshot_") {
        // The millisecond timestamp keeps names distinct between saves. The extension is appended
        // only for the direct file path.
        val fileName = prefix + System.currentTimeMillis()
        saveFailed = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(context, bitmap, fileName)
        } else {
            val jpgName = "$fileName.jpg"
            saveToPictureFile(bitmap, jpgName)
            // This rebuilds the same Pictures/CU path that saveToPictureFile wrote to, so the
            // scanner indexes that file.
            val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CU" + File.separator + jpgName).absolutePath
            MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("image/jpeg"), null)
        }
        // The failure toast is shown inside the save methods even when showToast is false; this
        // flag only controls the success toast.
        if (showToast && !saveFailed) {
            showToastRes(R.string.save_to_photo_success)
        }
    }
}
