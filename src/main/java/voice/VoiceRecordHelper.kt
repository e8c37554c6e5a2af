/*
 * Drives a tap-to-record, tap-to-play voice clip widget. The action icon starts a recording
 * through the NetEase AudioRecorder after permission checks, a second tap stops it, and later taps
 * play the saved clip through the inherited audio player. Recorder and playback callbacks both
 * feed updateUiState, which switches icons, Lottie animations, the retry label and the Chronometer
 * text between five states. filePath and duration are the shared state: they are empty while
 * recording and set only by onRecordSuccess, and their presence decides whether a tap plays or
 * records. init must run first because it creates the lateinit recorder.
 */
package voice

import app.audio.player.AudioItem
import app.audio.player.AudioPlayerBase
import app.config2.LottieResources
import app.timeutil.DateTimeUtils
import app.ui.binding.IssueWelreRaBinding
import app.util.AppUtils
import app.util.PermissionUtils
import app.util.ScreenUtils
import app.lantaren.dialog.DefaultActionListener

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer

import androidx.fragment.app.FragmentActivity

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager

import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType

import java.io.File

import image.ImageLoader

import permission.PermissionCallback

import ui2.dpToPx
import ui2.showToast

/**
 * mBinding.tvRecordVoice is a Chronometer. It shows the elapsed recording time and is also the
 * text target of the playback countdown.
 */
class VoiceRecordHelper(
    val mActivity: Activity,
    val mBinding: IssueWelreRaBinding,
    private val recordListener: RecordListener
) : AudioPlayerBase<String>(mActivity, false), IAudioRecordCallback {

    /**
     * Upper limit in milliseconds; init replaces it and derives maxSeconds from it for the
     * recorder.
     */
    private var maxDuration = 10000L
    /**
     * Minimum clip length in milliseconds. It is checked in whole seconds against the Chronometer
     * when the user stops, and in milliseconds against the recorder's reported duration on
     * success.
     */
    private var minDuration = 5000L
    /**
     * Path of the last kept recording. It is cleared when a new recording starts or by resetAll,
     * so it is non-empty only after onRecordSuccess.
     */
    private var filePath: String = ""
    /**
     * Length in milliseconds of that recording; it is also the starting value of the playback
     * countdown.
     */
    private var duration: Long = 0L

    /**
     * 取消录制的阈值距离
     */
    private var cancelThreshold = 20.dpToPx()

    /**
     * 是否正在录制
     */
    private var recording: Boolean = false
    /**
     * 是否结束录制
     */
    private var completed: Boolean = false

    /**
     * 录音计时器
     */
    private var countDownTimer: CountDownTimer? = null;
    /**
     * Whole seconds of maxDuration, truncated: 10000 gives 10, 15500 gives 15.
     */
    private var maxSeconds: Int = 0
    private var waitingForStart: Boolean = false;

    //录音工具
    private lateinit var audioRecorderHelper: AudioRecorder

    /**
     * Call once before anything else. It wires the action icon, which plays when a clip is stored
     * and otherwise starts or stops a recording, and it creates the lateinit recorder.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun init(maxDuration: Long) {
        this.maxDuration = maxDuration
        mBinding.actionIv.setOnClickListener {
            // During recording filePath is blank, so a second tap falls through to
            // requestPermissionAndRecord, which then stops instead of starting.
            if (hasRecordedFile()) {
                //播放录音
                play(filePath, object : PlayCallback {
                    override fun onStart(item: AudioItem) {
                        // STATE_VIEW_PLAY_ING is the only state that does not cancel the
                        // countdown, so the countdown started next keeps running through playback.
                        updateUiState(STATE_VIEW_PLAY_ING)
                        // 开始播放录音
                        startCountdown()
                    }

                    override fun onProgress(item: AudioItem, position: Long) {
                    }

                    override fun onFinish(item: AudioItem) {
                        // A recording started during playback owns the UI, so the play-complete
                        // look is skipped.
                        if (!recording) {
                            updateUiState(STATE_VIEW_PLAY_COMPLETE)
                        }
                    }
                })
            } else {
                waitingForStart = true
                requestPermissionAndRecord()
            }
        }
        // Computed before createRecorder, which passes it to the recorder.
        maxSeconds = (this.maxDuration / 1000).toInt()
        mBinding.tvRecordVoice.text =
            mActivity.getString(R.string.txt_click_start_record_voice)
        // Ticks only while the Chronometer runs during recording, rewriting the text with the time
        // since base. The normal and complete states stop it, so it does not overwrite the
        // playback countdown.
        mBinding.tvRecordVoice.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { chronometer ->
                run {
                    mBinding.tvRecordVoice.visibility = View.VISIBLE
                    mBinding.tvRecordVoice.text = DateTimeUtils.formatMinuteSecond(
                        SystemClock.elapsedRealtime() - chronometer!!
                            .base
                    )
                }
            }
        createRecorder()
    }

    private fun createRecorder() {
        audioRecorderHelper = AudioRecorder(mActivity, RecordType.AAC, maxSeconds, this)
    }

    /**
     * True only when onRecordSuccess stored both a non-blank path and a positive duration.
     */
    private fun hasRecordedFile(): Boolean {
        return !filePath.isNullOrBlank() && duration > 0
    }

    /**
     * The timer is built once with the duration at that moment and then reused, and resetAll nulls
     * it so a later clip gets its own length. Cancel then start restarts it from the full length,
     * counting down in one-second steps and showing the full length again on finish.
     */
    private fun startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(duration, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    mBinding.tvRecordVoice.text = DateTimeUtils.formatMinuteSecond(millisUntilFinished)
                }

                override fun onFinish() {
                    mBinding.tvRecordVoice.text =
                        DateTimeUtils.formatMinuteSecond(duration)
                }
            }
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * Cancels any recording (isCancel true skips the too-short check) and then calls the player's
     * stopCurrent.
     */
    fun stopAndRelease() {
        stopRecording(true)
        stopCurrent()
    }

    /**
     * Used by the fail and cancel callbacks; returns to the idle look without touching filePath or
     * duration.
     */
    fun resetUi() {
        clearKeepScreenOn()
        updateUiState(STATE_VIEW_NORMAL)
    }

    /**
     * 开始录音 & 处理录音
     */
    private fun startRecording() {
        // Nothing starts if the Activity is no longer usable.
        if (!ScreenUtils.isActivityAvailable(mActivity)) return
        // Forgetting the stored clip makes hasRecordedFile false, so a tap while recording reaches
        // the stop branch.
        filePath = ""
        duration = 0L
        updateUiState(STATE_VIEW_PRE_RECORD)
        //开始录音
        keepScreenOn()
        // The listener hears onStart before the recorder is started.
        recordListener.onStart()
        audioRecorderHelper.startRecord()
        // The base is set after startRecord, so the elapsed time that isTooShort measures counts
        // from here.
        startChronometer()
        completed = false
        // Set last; requestPermissionAndRecord reads it to choose between starting and stopping.
        recording = true
    }

    private fun startChronometer() {
        mBinding.tvRecordVoice.base = SystemClock.elapsedRealtime()
        mBinding.tvRecordVoice.start()
    }

    /**
     * Toggle behind the action icon when no clip is stored. When not recording, it checks
     * permissions and starts; when recording, it stops and keeps the result.
     */
    private fun requestPermissionAndRecord() {
        completed = false
        if (!recording) {
            try {
                // Both audio and storage permissions are needed before the voice room manager
                // check.
                if (PermissionUtils.hasRecordAudioPermission(mActivity) && PermissionUtils.hasStoragePermission(
                        mActivity
                    )
                ) {
                    // When this check fails, only a single-button hint dialog is shown and nothing
                    // is recorded.
                    if (CurrentVoiceRoomManager.getInstance().checkAudioPermission()) {
                        startRecording()
                    } else {
                        val dialog = CommonDialog(mActivity)
                        val confirm =
                            dialog.withTitleText(mActivity.getString(R.string.hint))
                                .withMessageText(mActivity.getString(R.string.re_recording_hint))
                                .withMessageCentered(true)
                                .withShowLeftButton(false)
                        confirm
                            .withListener(object : DefaultActionListener() {
                                override fun onCancel() {
                                    super.onCancel()
                                    dialog.dismiss()
                                }

                                override fun onAction() {
                                    super.onAction()
                                    dialog.dismiss()
                                }
                            })
                        dialog.show()
                    }
                } else {
                    // Requires mActivity to be a FragmentActivity; otherwise the cast throws and
                    // the catch below only prints it.
                    val fragmentActivity = mActivity as FragmentActivity
                    PermissionUtils.requestPermissions(fragmentActivity, object :
                        PermissionCallback() {
                        // On grant nothing starts here, so recording begins on the next tap. On
                        // denial, a non-cancelable dialog offers the app settings screen.
                        override fun onResult(isGranted: Boolean) {
                            super.onResult(isGranted)
                            if (!isGranted) {
                                // 权限被拒绝给出提示
                                val dialog = CommonDialog(mActivity)
                                dialog.withCancelable(false)
                                dialog.withCanceledOnTouchOutside(false)
                                dialog.withTitleText(mActivity.getString(R.string.hint_permission_audio))
                                dialog.withTitleSize(16)
                                dialog.withListener(object : DefaultActionListener() {
                                    override fun onAction() {
                                        dialog.dismiss()
                                        // 跳转到应用设置界面
                                        PermissionUtils.openAppSettings(mActivity)
                                    }

                                })
                                dialog.showDialog()
                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // isCancel false keeps the clip unless it is too short.
            stopRecording(false)
        }
    }

    /**
     * Ends the recorder session. With isCancel true it discards. With false it discards only when
     * isTooShort holds, resetting the UI and calling onTooShort itself; otherwise it leaves the
     * finished UI to onRecordSuccess.
     */
    private fun stopRecording(isCancel: Boolean) {
        if (!ScreenUtils.isActivityAvailable(mActivity)) return
        clearKeepScreenOn()
        if (!isCancel && isTooShort()) {
            //录音时间太短
            showTooShortHint()
            updateUiState(STATE_VIEW_NORMAL)
            // Completes the recorder with the same true flag the cancel path passes.
            audioRecorderHelper.completeRecord(true)
            completed = true
            recording = false
            recordListener.onTooShort()
        } else {
            audioRecorderHelper.completeRecord(isCancel)
            completed = isCancel
            recording = false
        }
    }


    /**
     * Compares whole seconds since the Chronometer base, truncated, against minDuration in
     * seconds. 4999 ms gives 4, below 5, so it is too short; 5000 ms gives 5, which passes.
     */
    private fun isTooShort(): Boolean {
        val recordedSeconds = getElapsedSeconds(mBinding.tvRecordVoice)
        val minSeconds = (minDuration / 1000).toInt()
        if (recordedSeconds < minSeconds) {
            return true
        }
        return false
    }

    private fun showTooShortHint() {
        showToast(
            AppUtils.getFormattedString(
                R.string.txt_min_record_time,
                (minDuration / 1000).toInt()
            )
        )
    }

    /**
     * Measures from the Chronometer base set in startChronometer, not from the recorder.
     */
    private fun getElapsedSeconds(chronometer: Chronometer): Int {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - chronometer.base
        return (elapsed / 1000).toInt()
    }

    /**
     * Returns to the empty state: stops playback, forgets the clip so the next tap records, and
     * drops the countdown so a later clip gets a timer with its own duration.
     */
    fun resetAll() {
        stopCurrent()
        resetRecordState()
        //清理操作
        countDownTimer = null
        updateUiState(STATE_VIEW_NORMAL)
    }

    private fun resetRecordState() {
        filePath = ""
        duration = 0L
    }

    override fun onRecordReady() {
    }

    /**
     * The screen stays on while recording; stopRecording, onRecordSuccess and resetUi clear the
     * flag.
     */
    override fun onRecordStart(file: File?, recordType: RecordType?) {
        keepScreenOn()
    }

    /**
     * A second length check, in milliseconds against minDuration. A reported 4800 ms is rejected
     * here, and no path or duration is stored.
     */
    @SuppressLint("SetTextI18n")
    override fun onRecordSuccess(file: File?, duration: Long, recordType: RecordType?) {
        try {
            clearKeepScreenOn()
            if (duration < minDuration) {
                showTooShortHint()
                updateUiState(STATE_VIEW_NORMAL)
                recordListener.onTooShort()
            } else {
                // Path and duration are stored before onFinish, so the listener receives them and
                // the next tap plays this clip.
                recording = false
                mBinding.tvRecordVoice.text = DateTimeUtils.formatMinuteSecond(duration)
                updateUiState(STATE_VIEW_COMPLETE)
                waitingForStart = false
                // A null file stores an empty path, which keeps hasRecordedFile false.
                filePath = file?.absolutePath ?: ""
                // The parameter shadows the field, so the field needs this.
                this.duration = duration
                recordListener.onComplete()
                stopCurrent()
                recordListener.onFinish(filePath, this.duration)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * setFlags with value 0 and the keep-screen-on mask clears only that flag.
     */
    private fun clearKeepScreenOn() {
        try {
            mActivity.window.setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onRecordFail() {
        resetUi()
    }

    override fun onRecordCancel() {
        resetUi()
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
        // The maxTime passed in is handed straight back to the recorder, with true.
        audioRecorderHelper.handleEndRecord(true, maxTime)
    }

    /**
     * Maps a state code to the widget look. Every state except STATE_VIEW_PLAY_ING cancels the
     * countdown. Only NORMAL and COMPLETE stop the Chronometer, and PRE_RECORD relies on
     * startChronometer to start it.
     */
    private fun updateUiState(state: Int) {
        when (state) {
            STATE_VIEW_NORMAL -> {
                mBinding.tvRecordVoice.stop()
                mBinding.actionIv.setImageResource(R.drawable.icon_small_note_voice)
                mBinding.tvRecordVoice.text =
                    mActivity.getString(R.string.txt_click_start_record_voice)
                mBinding.iconVoiceRecordLeftLott.visibility = View.GONE
                mBinding.iconVoiceRecordRightLott.visibility = View.GONE
                mBinding.retryTv.visibility = View.GONE
                countDownTimer?.cancel()
            }
            STATE_VIEW_PRE_RECORD -> {
                mBinding.actionIv.setImageResource(R.drawable.icon_small_note_recording)
                mBinding.iconVoiceRecordLeftLott.visibility = View.VISIBLE
                // Both side animations load the same Lottie resource.
                ImageLoader.loadLottie(
                    mBinding.iconVoiceRecordLeftLott,
                    LottieResources.voiceRecordDataWhiteUrl
                )
                mBinding.iconVoiceRecordRightLott.visibility = View.VISIBLE
                ImageLoader.loadLottie(
                    mBinding.iconVoiceRecordRightLott,
                    LottieResources.voiceRecordDataWhiteUrl
                )
                mBinding.retryTv.visibility = View.GONE
                countDownTimer?.cancel()
            }
            STATE_VIEW_COMPLETE -> {
                mBinding.tvRecordVoice.stop()
                mBinding.actionIv.setImageResource(R.drawable.icon_small_note_record_play)
                mBinding.iconVoiceRecordLeftLott.visibility = View.GONE
                mBinding.iconVoiceRecordRightLott.visibility = View.GONE
                mBinding.retryTv.visibility = View.VISIBLE
                countDownTimer?.cancel()
            }
            STATE_VIEW_PLAY_ING -> {
                mBinding.actionIv.setImageResource(R.drawable.icon_small_note_record_pause)
                mBinding.iconVoiceRecordLeftLott.visibility = View.GONE
                mBinding.iconVoiceRecordRightLott.visibility = View.GONE
                mBinding.retryTv.visibility = View.GONE
            }
            STATE_VIEW_PLAY_COMPLETE -> {
                mBinding.actionIv.setImageResource(R.drawable.icon_small_note_record_play)
                mBinding.iconVoiceRecordLeftLott.visibility = View.GONE
                mBinding.iconVoiceRecordRightLott.visibility = View.GONE
                mBinding.retryTv.visibility = View.VISIBLE
                countDownTimer?.cancel()
            }
        }
    }

    /**
     * The item argument is ignored, and the AudioItem always reports the current filePath.
     * isSameItem compares paths, treating a null item as an empty path.
     */
    override fun playInternal(
        position: Long,
        item: String,
        callback: PlayCallback,
        streamType: Int
    ) {
        play(object : AudioItem {
            override fun getPath(): String {
                return filePath
            }

            override fun isSameItem(item: AudioItem?): Boolean {
                return (item?.path ?: "") == path
            }
        }, callback, streamType, true, position)
    }

    /**
     * onStart fires before recording starts, and onComplete then onFinish fire on success.
     * onTooShort fires when either length check rejects a clip.
     */
    interface RecordListener {
        fun onStart()
        fun onComplete()
        fun onTooShort()

        /**
         * 完成录制
         * @param filePath 录音的路径
         * @param duration 录音的时长
         */
        fun onFinish(filePath: String, duration: Long)
    }


    /**
     * Private state codes used only as the keys of updateUiState's when, so only their
     * distinctness matters.
     */
    companion object {
        /** 恢复正常状态 */
        private const val STATE_VIEW_NORMAL = 257

        /** 录制完毕 */
        private const val STATE_VIEW_COMPLETE = 258

        /** 录制中 */
        private const val STATE_VIEW_PRE_RECORD = 259

        /** 播放中 */
        private const val STATE_VIEW_PLAY_ING = 260

        /** 播放完毕 */
        private const val STATE_VIEW_PLAY_COMPLETE = 261
    }

    /**
     * Sets FLAG_KEEP_SCREEN_ON; exceptions from the window are printed and otherwise ignored.
     */
    private fun keepScreenOn() {
        try {
            mActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
