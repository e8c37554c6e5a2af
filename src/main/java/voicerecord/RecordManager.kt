package voicerecord

import android.content.Context
import app.recording.api.RecordingControl
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.record.RecordFileBean
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import cn.lannenia.peanut.ucloud.UcloudUploader
import cn.lannenia.peanut.ucloud.UploadCallback
import cn.lannenia.peanut.ucloud.UploadResult
import java.io.File

/**
 * The app's one voice recorder (60 s at most): a tap starts recording, the next tap keeps it; the listener hears
 * each state and gets the uploaded file.
 */
class RecordManager private constructor() {

    companion object {
        val instance: RecordManager by lazy { RecordManager() }
    }

    private var recorder: Recorder? = null

    val isRecording: Boolean
        get() = recorder?.recording == true

    /** milliseconds of the current recorder's last kept recording, 0 when none */
    val recordDuration: Long
        get() = recorder?.recordDuration ?: 0L

    /** The post screen's limit on a recording (ms); kept for it, the recorder's own limit is 60 s. */
    var durationLimit = 0L
        private set
    var limitEnabled = false
        private set

    // The post screen's (TrendPostActivity) names for the current recorder's calls.
    fun setListener(listener: RecordingControl?) = initRecorder().setListener(listener)

    fun toggleRecord() = initRecorder().sendRecording()

    fun save() = initRecorder().stopRecord(false)

    fun reset() = initRecorder().cancelRecording()

    fun release() {
        recorder?.release()
    }

    fun setDurationLimit(limit: Long) {
        durationLimit = limit
    }

    fun setLimitEnabled(enabled: Boolean) {
        limitEnabled = enabled
    }

    /** The current recorder, or a new one when there is none. */
    fun initRecorder(context: Context? = null): Recorder {
        return recorder ?: Recorder(context ?: MainApplication.getInstance()).also { recorder = it }
    }

    inner class Recorder(context: Context) : IAudioRecordCallback {
        private val audioRecorder = AudioRecorder(context, RecordType.AAC, 60, this)
        private var listener: RecordingControl? = null
        var recording = false
            private set
        /** milliseconds of the last kept recording, 0 when none */
        var recordDuration = 0L
            private set
        /** bytes of the last kept recording, 0 when none */
        var recordedSize = 0L
            private set

        fun setListener(listener: RecordingControl?) {
            this.listener = listener
        }

        /** Starts recording, or keeps the recording under way. */
        fun sendRecording() {
            if (recording) {
                audioRecorder.completeRecord(false)
            } else {
                audioRecorder.startRecord()
            }
        }

        /** Drops the recording, under way or kept. */
        fun cancelRecording() {
            if (recording) {
                audioRecorder.completeRecord(true)
            }
            recordDuration = 0
            recordedSize = 0
            listener?.cancelRecording()
        }

        fun stopRecord(cancel: Boolean) {
            if (recording) {
                audioRecorder.completeRecord(cancel)
            }
        }

        fun release() {
            stopRecord(true)
            listener = null
            if (recorder === this) {
                recorder = null
            }
        }

        override fun onRecordReady() {}

        override fun onRecordStart(audioFile: File, recordType: RecordType) {
            recording = true
            listener?.recording(0)
        }

        override fun onRecordSuccess(audioFile: File, audioLength: Long, recordType: RecordType) {
            recording = false
            recordDuration = audioLength
            recordedSize = audioFile.length()
            listener?.startRecording(audioLength)
            // The kept recording is uploaded; the listener gets its address, or hears a failed recording.
            UcloudUploader.uploadFileByPath(MainApplication.getInstance(), audioFile.absolutePath, object : UploadCallback {
                override fun onSuccess(result: UploadResult) {
                    listener?.saveRecording(RecordFileBean(result.url, result.contentMd5, recordedSize, audioLength / 1000))
                }

                override fun onError(e: Exception) {
                    listener?.cancelRecording()
                }
            })
        }

        override fun onRecordFail() {
            recording = false
            listener?.cancelRecording()
        }

        override fun onRecordCancel() {
            recording = false
        }

        override fun onRecordReachedMaxTime(maxTime: Int) {
            audioRecorder.handleEndRecord(true, maxTime)
        }
    }
}
