/*
 * Shows a 300x300 QR code encoded from the "url" intent extra and lets the user save it, then
 * opens WeChat. onCreate builds the bitmap once and hands that same instance to the save button. A
 * click first asks for storage permission through a callback that saves the image on grant. It
 * then opens WeChat, or OpenWechatActivity when the WeChat package is not installed. A null url or
 * an encoding failure leaves the image empty and makes a granted save do nothing.
 */
package cn.lannenia.peanut.module.user.recharge

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import permission.PermissionCallback
import cn.ixririo.dbeat.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.lannenia.base.activity.BaseActivity
import common.Constants
import common.PackageUtils
import databinding.ActivityPayWechatScanBinding
import openwechat.OpenWechatActivity
import app.util.PermissionUtils
import navigation.ActivityNavigator
import utils.ImageUtils
import ui2.showToastRes
import wechat.WechatHelper

@Route(path = "/setting/pay_wechat_scan")
class PayWechatScanActivity : BaseActivity() {
    private val binding: ActivityPayWechatScanBinding by lazy {
        ActivityPayWechatScanBinding.inflate(layoutInflater)
    }

    private fun saveQrCode(bitmap: Bitmap?) {
        PermissionUtils.requestPermissions(this, SaveQrPermissionCallback(bitmap, this), "android.permission.WRITE_EXTERNAL_STORAGE")
    }
    /**
     * Returns null for a null url or a WriterException; otherwise the bitmap's size comes from the
     * returned matrix.
     */
    private fun createQrBitmap(url: String?): Bitmap? {
        url ?: return null
        val barcodeEncoder = QRCodeWriter()
        val bitMatrix = try {
            val hints = HashMap<EncodeHintType, Any>().also {
                // Level H error correction with a one-module quiet zone.
                it[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                it[EncodeHintType.MARGIN] = 1
            }
            barcodeEncoder.encode(
                url,
                BarcodeFormat.QR_CODE,
                300,
                300,
                hints
            )
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
        val w = bitMatrix.width
        val h = bitMatrix.height
        // RGB_565 has no alpha channel, which is enough for pure black and white pixels.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        for (x in 0 until w) {
            for (y in 0 until h) {
                // black for set modules, white for the rest
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) -0x1000000 else -0x1)
            }
        }
        return bitmap
    }

    /**
     * Holds the bitmap captured at click time; on denial it shows a toast and opens the app
     * settings instead of saving.
     */
    class SaveQrPermissionCallback(private val bitmap: Bitmap?, private val activity: PayWechatScanActivity) : PermissionCallback() {
        override fun onResult(granted: Boolean) {
            super.onResult(granted)
            if (granted) {
                bitmap ?: return
                ImageUtils.saveImage(activity, bitmap, true)
            } else {
                showToastRes(R.string.txt_need_storage_permission)
                PermissionUtils.openAppSettings(activity)
            }
        }

    }

    /**
     * jumpToWechat is called straight after the permission request, not from its callback, so it
     * runs whether or not permission is granted.
     */
    private fun onSaveButtonClick(bitmap: Bitmap?, view: View) {
        saveQrCode(bitmap)
        jumpToWechat()
    }

    private fun onCloseButtonClick(view: View) {
        finish()
    }

    private fun jumpToWechat() {
        if (PackageUtils.isAppInstalled(Constants.getWechatPackage())) {
            WechatHelper.getInstance().openWechat()
        } else {
            ActivityNavigator.open(this, OpenWechatActivity::class.java, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val url = intent.getStringExtra("url")
        binding.titleBar.tvTitle.setText(R.string.txt_scan_pay)
        val qrBitmap = createQrBitmap(url)
        binding.ivQrCode.setImageBitmap(qrBitmap)
        binding.btnSave.setOnClickListener {
            this.onSaveButtonClick(qrBitmap, it)
        }
        binding.titleBar.ivBack.setOnClickListener {
            onCloseButtonClick(it)
        }
    }

}
