/*
 * Runs a photo-based real-name verification screen. It moves between three states: an intro with
 * an example image fetched by a GET request, a live camera preview for shooting, and a review of
 * the captured photo. The camera helper reports the saved photo path through onPhotoPathReady. The
 * upload button then sends the file through UcloudUploader, and UploadCallbackImpl passes the
 * returned URL to submitAuth, which posts it. On success, submitAuth updates the cached user info,
 * posts RealAuthChangedEvent and closes the screen after one second. The uploading flag blocks
 * every click while the upload and submit chain is running.
 */
package cn.lannenia.peanut.module.user

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import callback.ResponseCallback2
import camera.CameraCallback
import camera.CameraHelper
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.RealAuthBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.ucloud.UcloudUploader
import cn.lannenia.peanut.ucloud.UploadCallback
import cn.lannenia.peanut.ucloud.UploadResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.ActivityRealAuthBinding
import event.RealAuthChangedEvent
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import app.image.ImageLoaderHolder
import app.lantaren.dialog.SimpleActionListener
import org.greenrobot.eventbus.EventBus
import request.RequestParams
import permission.PermissionCallback
import app.notice.filter.UserSession
import ui2.showToast
import app.util.PermissionUtils
import app.util.ScreenUtils

@Route(path = "/me/real_auth")
class RealAuthActivity : BaseActivity(), CameraCallback, View.OnClickListener {

    private lateinit var mBinding: ActivityRealAuthBinding
    /**
     * Set true in uploadImage and submitAuth and cleared on error or shortly before or after
     * finishing, so onClick ignores taps for the whole upload-then-submit chain.
     */
    private var uploading = false
    /**
     * Stays null until camera permission is granted, so the lifecycle calls below do nothing on
     * the intro screen.
     */
    private var cameraHelper: CameraHelper? = null
    /**
     * 0 is the intro, 1 is shooting with a live preview, and 2 is reviewing a captured photo;
     * refreshUi maps each value to view visibility.
     */
    private var state: Int = 0
    /**
     * Holds the path delivered by the camera callback, which may be null; the upload button treats
     * null or blank as no photo.
     */
    private var imagePath: String? = ""

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRealAuthBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Locking orientation keeps the display rotation read in setupCamera valid while this
        // screen is open.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        initViews()
    }

    override fun onDestroy() {
        cameraHelper?.release()
        super.onDestroy()
    }

    override fun onPause() {
        cameraHelper?.stopPreview()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cameraHelper?.startPreview()
    }

    private fun setupCamera() {
        // Releases any earlier helper first, because start can be pressed again after going back
        // to the intro and a second helper is then built.
        cameraHelper?.release()
        cameraHelper = CameraHelper.Builder().setCallback(this).setCameraId("1")
            .setContext(applicationContext).setPreviewView(mBinding.cameraPreview)
            .setPreviewRatio(Point(3, 4))
            .setRotation(windowManager.defaultDisplay.rotation).build()
        cameraHelper?.startPreview()
    }

    private fun initViews() {
        // Pads the root by the status bar height because the base class placeholder is turned off
        // above.
        mBinding.root.setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0)
        mBinding.startAuthButton.setOnClickListener(this)
        mBinding.backButton.setOnClickListener(this)
        mBinding.shootButton.setOnClickListener(this)
        mBinding.uploadButton.setOnClickListener(this)
        mBinding.retakeButton.setOnClickListener(this)
        val builder = RequestParams.RequestParamsBuilder().build(this)
        // Fetches only the example picture URL; errors are left to the base callback, so the intro
        // just shows no example image.
        val request = HttpClient.getInstance().get("api/auth/user/real_auth", builder, JsonRequest<RealAuthBean>(RealAuthBean::class.java))
        RequestExecutor.execute(this, request, object : ResponseCallback2<RealAuthBean>() {
            override fun onError(exception: ApiException?) {
                super.onError(exception)
            }

            override fun onSuccess(data: RealAuthBean?) {
                super.onSuccess(data)
                ImageLoaderHolder.getInstance().load(this@RealAuthActivity, mBinding.exampleImage, data?.example_pic_url) // 加载示例图片
            }
        })
        // Runs at once with state 0, without waiting for the request, so the intro is shown right
        // away.
        refreshUi()
    }

    private fun submitAuth(imageUrl: String) {
        mBinding.loadingView.startLoading()
        uploading = true
        val builder = RequestParams.RequestParamsBuilder().add("auth_url", imageUrl).build(this)
        val request = HttpClient.getInstance().post("api/auth/user/real_auth", builder, emptyMap(), JsonRequest<RealAuthBean>(RealAuthBean::class.java))
        RequestExecutor.execute(this, request, object : ResponseCallback2<RealAuthBean>() {
            override fun onError(exception: ApiException?) {
                super.onError(exception)
                val message = exception?.message ?: getString(R.string.txt_cert_fail)
                showToast(message)
                // For error code 2000 the screen closes after one second, and uploading stays true
                // until then, so no click can start another upload.
                if (exception?.code == 2000) {
                    mBinding.loadingView.stopLoading()
                    mBinding.loadingView.postDelayed({
                        uploading = false
                        finishSafely()
                    }, 1000L)
                } else {
                    mBinding.loadingView.stopLoading()
                    // Any other error sends the user back to shooting so they can take a new
                    // photo.
                    state = 1
                    refreshUi()
                    uploading = false
                }
            }

            override fun onSuccess(data: RealAuthBean?) {
                super.onSuccess(data)
                mBinding.loadingView.stopLoading()
                state = 2
                refreshUi()
                if (data != null) {
                    val info = UserSession.getUserInfo()
                    // Copies the server verify_status into the cached user info before it is saved
                    // and the change event is posted.
                    info?.real_auth_status = data.verify_status
                    if (data.isPass()){
                        showToast(getString(R.string.txt_real_auth_success))
                    }else{
                        showToast(getString(R.string.upload_succeed))
                    }
                    UserSession.setUserInfo(info) // 更新本地用户数据
                    EventBus.getDefault().post(RealAuthChangedEvent())
                }
                // Finishes one second after success even if data is null, leaving time for the
                // toast to show.
                mBinding.loadingView.postDelayed( {
                    finishSafely()
                    uploading = false
                },1000L)
            }
        })
    }

    private fun refreshUi() {
        when (state) {
            0 -> {
                mBinding.cameraPreview.visibility = View.INVISIBLE
                mBinding.introLayout.visibility = View.VISIBLE
                mBinding.cameraLayout.visibility = View.GONE
                mBinding.cameraPreview.visibility = View.GONE
            }

            1 -> {
                mBinding.introLayout.visibility = View.GONE
                mBinding.cameraLayout.visibility = View.VISIBLE
                mBinding.cameraPreview.visibility = View.VISIBLE
                mBinding.shootButton.visibility = View.VISIBLE
                mBinding.uploadButton.visibility = View.GONE
                mBinding.retakeButton.visibility = View.GONE
                // Restarts the preview, which state 2 stopped, so a retake shows a live image
                // again.
                cameraHelper?.startPreview()
            }

            2 -> {
                // Stops the preview on entering review while keeping the preview view visible; the
                // shoot button becomes INVISIBLE rather than GONE, so the layout keeps its place.
                cameraHelper?.stopPreview()
                mBinding.introLayout.visibility = View.GONE
                mBinding.cameraLayout.visibility = View.VISIBLE
                mBinding.cameraPreview.visibility = View.VISIBLE
                mBinding.shootButton.visibility = View.INVISIBLE
                mBinding.uploadButton.visibility = View.VISIBLE
                mBinding.retakeButton.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    override fun onClick(v: View) {
        if (uploading) return
        if (v == mBinding.startAuthButton) {
            checkCameraPermission()
        } else if (v == mBinding.backButton) {
            // From shooting or review, back returns to the intro without releasing the camera;
            // only on the intro does it close the screen.
            if (state > 0) {
                state = 0
                refreshUi()
            } else {
                finishSafely()
            }
        } else if (v == mBinding.shootButton) {
            // In review the shoot button is invisible, so this check limits takePicture to state
            // 1.
            if (v.visibility == View.VISIBLE) {
                cameraHelper?.takePicture()
            }
        } else if (v == mBinding.uploadButton) {
            // With no usable photo path the user is sent back to shooting instead of uploading.
            if (imagePath.isNullOrBlank()) {
                showToast(getString(R.string.txt_shoot_file))
                state = 1
                refreshUi()
                uploading = false
            } else {
                scheduleUpload(imagePath!!)
            }
        } else if (v == mBinding.retakeButton) {
            state = 1
            refreshUi()
            uploading = false
        }
    }

    private fun checkCameraPermission() {
        // If permission is already held, the camera starts without a prompt; otherwise the result
        // callback decides.
        if (PermissionUtils.hasCameraPermission(activity)) {
            startCamera()
            return
        }
        PermissionUtils.requestPermissions(activity as FragmentActivity, object : PermissionCallback() {
            override fun onResult(hasPermission: Boolean) {
                super.onResult(hasPermission)
                if (hasPermission) {
                    startCamera()
                } else {
                    // On denial, shows a dialog whose right-hand action opens the app settings
                    // page.
                    CommonDialog(activity).withTitleText(getString(R.string.txt_camera_authority)).withRightText(getString(R.string.to_setting)).withListener(SettingsRedirectAction(this@RealAuthActivity)).show()
                }
            }
        }, Manifest.permission.CAMERA)
    }

    private fun startCamera() {
        setupCamera()
        state = 1
        refreshUi()
    }

    /**
     * Holds the activity explicitly and opens the system app settings for it when the dialog
     * action fires.
     */
    private class SettingsRedirectAction(private val owner: RealAuthActivity) : SimpleActionListener() {
        override fun onAction() {
            PermissionUtils.openAppSettings(owner.activity)
        }
    }

    private fun scheduleUpload(imagePath: String) {
        // runOnUiThread runs the upload at once when called on the UI thread and otherwise posts
        // it there.
        runOnUiThread { uploadImage(imagePath) }
    }

    override fun onPhotoPathReady(photoPath: String?) {
        // The camera callback can arrive off the main thread, so view changes are moved onto the
        // UI thread.
        runOnUiThread { handlePhotoCaptured(photoPath) }
    }

    private fun handlePhotoCaptured(photoPath: String?) {
        imagePath = photoPath
        // Moves to review, where the user can upload the photo or retake it.
        state = 2
        refreshUi()
        uploading = false
    }

    override fun onCameraClosed() {}

    override fun onCameraError(e: Exception?) {}

    private fun uploadImage(imagePath: String) {
        // Set before the upload starts and kept true through submitAuth; only an error path or the
        // delayed finish clears it.
        uploading = true
        UcloudUploader.uploadFileByPath(activity, imagePath, UploadCallbackImpl(this))
    }

    /**
     * Links the file upload to the auth submission: a successful upload passes its URL to
     * submitAuth, and a failure shows a toast, returns to shooting and lets clicks through again.
     */
    private class UploadCallbackImpl(private val owner: RealAuthActivity) : UploadCallback {
        override fun onSuccess(result: UploadResult) {
            owner.submitAuth(result.url)
        }

        override fun onError(e: Exception) {
            showToast(owner.getString(R.string.txt_img_upload_fail))
            owner.state = 1
            owner.refreshUi()
            owner.uploading = false
        }
    }
}
