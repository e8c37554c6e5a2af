/*
 * Bottom dialog that sets up a voice recorder when created, uploads the recording the user sends,
 * and reports the uploaded URL, its MD5, the local file size and the duration to the listener.
 * Control runs from onCreate to startRecording, which first touches the lazy recorder. The
 * recorder's onSend measures the file and calls UcloudUploader; only a complete upload result
 * calls the listener and dismisses. Every failure sets ivSave enabled again and shows a toast. Any
 * dismiss also stops and resets the recorder.
 */
package cn.lannenia.peanut.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.ucloud.UcloudUploader
import cn.lannenia.peanut.ucloud.UploadCallback
import cn.lannenia.peanut.ucloud.UploadResult
import app.ui.binding.AddVoiceDialogBinding
import app.toast2.ToastUtil
import app.voiceplayer.VoiceRecordController
import java.io.File

class AddVoiceDialog(context: Activity) : AbsBaseDialog(context) {
    private var listener: VoiceAddListener? = null
    private val binding = AddVoiceDialogBinding.inflate(layoutInflater)



    init {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setDialogGravity(Gravity.BOTTOM)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        setCancelable(false)
        // Runs on each onCreate, binding the close button and initializing the recorder view.
        startRecording()
    }


    override fun dismiss() {
        super.dismiss()
        // Runs after the dialog has closed; if nothing touched the recorder before, the lazy
        // property builds it here.
        recorder.stopAndReset()

    }

    fun startRecording() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Maximum recording length in milliseconds
        recorder.initView(60000L)
    }

    fun setListener(addItemClick: VoiceAddListener) {
        this.listener = addItemClick
    }

    interface VoiceAddListener {
        fun onAdded(uri: String, md5: String, size: Long, duration: Long)
    }

    fun showToast(text: String) {
        ToastUtil.showTextIn(context, text)
    }

    /**
     * Built on first access and shares this dialog's binding, so it drives the dialog's own views.
     */
    private val recorder: VoiceRecordController by lazy {
        VoiceRecordController(
            context,
            binding,
            object : VoiceRecordController.RecordListener {
                override fun onStartRecord() {
                }

                override fun onRecordSaved() {
                }

                override fun onSend(filePath: String, voiceTime: Long) {
                    if (!filePath.isNullOrBlank()) {
                        // Stays 0 when the path is not an existing regular file; the upload is
                        // still attempted.
                        var voiceSize = 0L
                        val localVoiceFile = File(filePath)
                        if (localVoiceFile.exists() && localVoiceFile.isFile) {
                            voiceSize = localVoiceFile.length()
                        }
                        UcloudUploader.uploadFileByPath(
                            context,
                            filePath,
                            object : UploadCallback {
                                override fun onError(e: Exception?) {
                                    binding.ivSave.isEnabled = true
                                    // In Kotlin a null e stringifies to "null", so the fallback
                                    // text appears only when the exception's own toString is
                                    // empty.
                                    showToast(if (e.toString().isEmpty()) context.getString(R.string.save_to_photo_fail) else e.toString())
                                }

                                override fun onSuccess(result: UploadResult?) {
                                    // Success needs a result with a non-blank url and contentMd5;
                                    // anything less is treated like an error.
                                    if (result == null || result.url.isNullOrBlank() || result.contentMd5.isNullOrBlank()) {
                                        binding.ivSave.isEnabled = true
                                        showToast(context.getString(R.string.save_to_photo_fail))
                                    } else {
                                        listener?.onAdded(
                                            result.url,
                                            result.contentMd5,
                                            voiceSize,
                                            voiceTime
                                        )
                                        dismiss()
                                    }
                                }
                            })
                    } else {
                        // A blank path from the recorder skips the upload altogether.
                        binding.ivSave.isEnabled = true
                        showToast(context.getString(R.string.save_abnormal))
                    }
                }
            })
    }
}
