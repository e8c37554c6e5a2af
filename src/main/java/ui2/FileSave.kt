/*
 * Saves the image at a file path to the gallery through ScreenshotSaver, using the "cu_image_"
 * prefix. The permission check runs first, and the save happens either at once or only from a
 * granted permission callback. Every failure shows a toast only when showToast is true.
 */
package ui2

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.util.PermissionUtils
import cn.ixririo.dbeat.R
import permission.PermissionCallback

/**
 * 把本地图片存到相册。Android 10 起经 MediaStore 写入，不需要权限；更早的系统先申请存储权限，拒绝时提示保存失败。
 */
fun saveFileWithPermission(activity: FragmentActivity, path: String, showToast: Boolean) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionUtils.hasStoragePermission(activity)) {
    saveImageFile(activity, path, showToast)
    return
  }
  PermissionUtils.requestPermissions(activity, object : PermissionCallback() {
    override fun onResult(granted: Boolean) {
      if (granted) {
        saveImageFile(activity, path, showToast)
      } else if (showToast) {
        showToastRes(R.string.save_to_photo_fail)
      }
    }
  }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

private fun saveImageFile(activity: FragmentActivity, path: String, showToast: Boolean) {
  // decodeFile yields null for a missing or undecodable file, which gets the same failure toast as
  // a denied permission.
  val bitmap = BitmapFactory.decodeFile(path)
  if (bitmap == null) {
    if (showToast) showToastRes(R.string.save_to_photo_fail)
    return
  }
  ScreenshotSaver.saveScreenshot(activity, bitmap, showToast, "cu_image_")
}
