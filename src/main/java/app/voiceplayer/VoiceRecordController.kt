/*
 * Drives a voice-recording dialog where one action button starts a recording, stops it, or plays
 * back the saved clip; retry clears the clip and save hands its path and length to the
 * RecordListener. initView must run first, because it wires the click handlers and the chronometer
 * tick text and then builds the AudioRecorder. The recorder reports back through this class's
 * IAudioRecordCallback methods, which decide whether a finished take is kept. filePath and
 * recordDuration together define whether a recording exists, and isRecording makes the action
 * button toggle between start and stop. setUiState maps five integer states onto the dialog views.
 */
package app.voiceplayer

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.audio.player.AudioItem
import app.audio.player.AudioPlayerBase
import permission.PermissionCallback
import app.timeutil.DateTimeUtils
import app.ui.binding.AddVoiceDialogBinding
import app.util.PermissionUtils
import app.util.ScreenUtils
import app.lantaren.dialog.DefaultActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import java.io.File
import ui2.dpToPx
import ui2.showToast

/**
 * 录制和播放
 * ui见[AddVoiceDialogBinding]
 */
internal class VoiceRecordController(
    private val mActivity: Activity,
    val mBinding: AddVoiceDialogBinding,
    private val recordListener: RecordListener,
): AudioPlayerBase<String>(mActivity, false), IAudioRecordCallback {

    /**
     * Callbacks to the dialog host: onStartRecord fires just before the recorder starts,
     * onRecordSaved after a long-enough take is stored, and onSend when save is pressed.
     */
    interface RecordListener {
        /** 录制成功，未发送 */
        fun onRecordSaved()

        /** 最后点击[发送] */
        fun onSend(filePath: String, recordDuration: Long)

        //录制
        fun onStartRecord()
    }


    companion object {

        // 开始录音 到 停止 传输的最长时长
        private const val MAX_DURATION_MS = 10_000L      // 10 秒
        /**
         * Compared in whole seconds by isShortDuration (5) and in milliseconds by onRecordSuccess.
         */
        private const val MIN_RECORD_DURATION = 5_000L  // 小于 5 秒就提示一下不上报

        /**
         * These values are only compared with each other in setUiState.
         */
        private const val UI_STATE_UI_IDLE = 257
        private const val UI_STATE_UI_RECORDED_EXIST = 258
        private const val UI_STATE_UI_RECORDING = 259
        private const val UI_STATE_UI_PLAYING = 260
        private const val UI_STATE_UI_RECORDED = 261

    }

    /**
     * Playback countdown, created lazily by startCountDown, cancelled by most state changes and
     * cleared by resetRecord.
     */
    private var timer: CountDownTimer? = null

    /**
     * Replaced by initView's argument, and maxTime is derived from it there.
     */
    private var maxDuration = MAX_DURATION_MS //单位毫秒 ,可外部设置参数

    private var minRecordDuration =MIN_RECORD_DURATION

    /**
     * Together with filePath this is non-zero only after onRecordSuccess has accepted a take, and
     * hasRecordedFile needs both.
     */
    private var recordDuration = 0L
    private var filePath = ""

    /**
     * Decides in requestRecord whether a press starts or stops; set by startRecord, cleared by
     * stopRecord, onRecordFail and an accepted take.
     */
    private var isRecording = false

    private var pendingStart = false
    /**
     * Built by createRecorder at the end of initView, so any record call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audioRecorderHelper: AudioRecorder
    /**
     * Maximum length in whole seconds, e.g. 10_000 ms gives 10; passed to AudioRecorder and shown
     * in the idle text.
     */
    private var maxTime = 0
    private var hint = ""
    private val dp20Px = dpToPx(20)

    /** 上次结束录制是否被取消 */
    private var isEndRecord = false

    /**
     * Clears the previous take so hasRecordedFile is false during recording, then switches the UI,
     * notifies the listener, and starts the recorder and the on-screen chronometer; nothing
     * happens if the screen check fails.
     */
    private fun startRecord() {
        if (!ScreenUtils.isAvailable(mActivity)) return
        filePath = ""
        recordDuration = 0L
        setUiState(UI_STATE_UI_RECORDING)
        keepScreenOn()

        recordListener.onStartRecord()
        audioRecorderHelper.startRecord()
        startChronometer()
        isEndRecord = false
        isRecording = true
    }

    /**
     * Sets the chronometer base to now, so both its tick text and isShortDuration measure from the
     * start of this take.
     */
    fun startChronometer() {
        mBinding.tvDuration.base = SystemClock.elapsedRealtime()
        mBinding.tvDuration.start()
    }

    /**
     * A press while recording stops the take instead of starting one. Starting needs audio and
     * storage permission plus the voice room's audio check; without the check a notice dialog is
     * shown, and without permissions they are requested.
     */
    private fun requestRecord() {
        isEndRecord = false
        if (!isRecording) {
            try {
                if (PermissionUtils.hasRecordAudioPermission(mActivity)
                    && PermissionUtils.hasStoragePermission(mActivity)
                ) {
                    if (CurrentVoiceRoomManager.getInstance().checkAudioPermission()) {
                        startRecord()
                    } else {
                        // Single-button notice whose cancel and confirm both only dismiss it.
                        val dialog = CommonDialog(mActivity).apply {
                            withTitleText(mActivity.getString(R.string.hint))
                                .withMessageText(mActivity.getString(R.string.re_recording_hint))
                                .withMessageCentered(true)
                                .withShowLeftButton(false)
                                .withListener(object : DefaultActionListener() {
                                    override fun onCancel() {
                                        super.onCancel()
                                        this@apply.dismiss()
                                    }

                                    override fun onAction() {
                                        super.onAction()
                                        this@apply.dismiss()
                                    }
                                })
                        }
                        dialog.show()
                    }
                } else {
                    PermissionUtils.requestPermissions(
                        mActivity as FragmentActivity,
                        object : PermissionCallback() {
                            override fun onResult(isGranted: Boolean) {
                                super.onResult(isGranted)
                            }
                        },
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A second press while recording is a normal stop, not a cancel.
            stopRecord(false)
        }
    }

    /**
     * 录制完成
     */
    private fun stopRecord(cancel: Boolean) {
        // cancel=true comes from stopAndReset and discards the take.
        if (!ScreenUtils.isAvailable(mActivity)) return
        disableKeepScreenOn()
        // A normal stop shorter than the minimum on the chronometer, e.g. 3 s against 5, shows the
        // toast and completes the recorder with the same true value a cancel passes.
        if (!cancel && isShortDuration()) {
            showMinTimeToast()
            setUiState(UI_STATE_UI_IDLE)
            audioRecorderHelper.completeRecord(true)
            isEndRecord = true
            this.isRecording = false
        } else {
            audioRecorderHelper.completeRecord(cancel)
            // isEndRecord remembers whether the last stop was a cancel.
            isEndRecord = cancel
            this.isRecording = false
        }
    }

    /**
     * The path argument is not used: the item always reports the current filePath, and isSameItem
     * compares against that same filePath through getPath.
     */
    override fun playInternal(position: Long, path: String, callback: PlayCallback, streamType: Int) {
        this.play(object : AudioItem {
            override fun isSameItem(item: AudioItem?): Boolean = item?.path.orEmpty() == this.path
            override fun getPath(): String = filePath
        }, callback, streamType, true, position)
    }

    override fun onRecordReady() {
    }

    /**
     * The recorder-side start also keeps the screen on, matching startRecord.
     */
    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        keepScreenOn()
    }

    @SuppressLint("SetTextI18n")
    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        try {
            disableKeepScreenOn()
            // Second length gate, in milliseconds from the recorder: e.g. 4_800 < 5_000 returns to
            // idle without storing the take, so filePath stays empty.
            if (audioLength < minRecordDuration) {
                showMinTimeToast()
                setUiState(UI_STATE_UI_IDLE)
            } else {
                isRecording = false
                // Shows the recorder's length in place of the chronometer text.
                mBinding.tvDuration.text = DateTimeUtils.formatMinuteSecond(audioLength)
                setUiState(UI_STATE_UI_RECORDED_EXIST)
                pendingStart = false

                // A null file yields an empty path, which keeps hasRecordedFile false even though
                // recordDuration is set.
                val filePath = audioFile?.absolutePath.orEmpty()
                this.filePath = filePath
                recordDuration = audioLength

                recordListener.onRecordSaved()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Failure and cancel both return to idle; only failure clears isRecording here.
     */
    override fun onRecordFail() {
        isRecording = false
        onRecordAborted()
    }

    override fun onRecordCancel() {
        onRecordAborted()
    }

    /**
     * Ends the take at the limit by passing true and the limit to handleEndRecord; isRecording is
     * not changed here.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        audioRecorderHelper.handleEndRecord(true, maxTime)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun initView(nowMaxDuration: Long) {

        // Must precede createRecorder below, because maxTime is derived from it.
        maxDuration=nowMaxDuration

        // With a stored take the button plays it; otherwise it starts or stops recording through
        // requestRecord.
        mBinding.ivAction.setOnClickListener(fun(_: View) {
            if (hasRecordedFile()) {
                play(filePath, object : PlayCallback {
                    override fun onStart(item: AudioItem?) {
                        setUiState(UI_STATE_UI_PLAYING)
                        // The countdown shows the remaining playback time, starting from
                        // recordDuration.
                        startCountDown()
                    }

                    override fun onFinish(item: AudioItem?) {
                        // Guarded so that a playback ending during a new recording does not
                        // overwrite the recording UI.
                        if (!isRecording) {
                            setUiState(UI_STATE_UI_RECORDED)
                        }
                    }

                    override fun onProgress(item: AudioItem?, progress: Long) {}
                })
            } else {
                pendingStart = true
                requestRecord()
            }
        })
        // Retry drops the take in memory only; the file at filePath is not deleted here.
        mBinding.ivRetry.setOnClickListener(fun(v: View) {
            stopCurrent()
            resetRecord()
            setUiState(UI_STATE_UI_IDLE)
        })
        mBinding.ivSave.setOnClickListener(fun(v: View) {
            // Disabled on the first press to block repeated sends; nothing here re-enables it.
            mBinding.ivSave.isEnabled = false
            stopCurrent()
            recordListener.onSend(filePath, recordDuration)
        })

        // Whole seconds, truncated: 15_500 ms gives 15.
        maxTime = (maxDuration /1000).toInt()
        hint = mActivity.getString(R.string.start_recording_hint)
        mBinding.tvStatus.text = hint

        mBinding.tvDuration.text = mActivity.getString(R.string.txt_max_time, maxTime )
        // Posted so the status text's measured height is pinned after layout, keeping its size
        // fixed when the text changes.
        mBinding.tvStatus.post(::adjustHeight)
        // Each tick switches to the recording text and shows the time since base, e.g. base 1_000
        // and now 7_400 gives 6_400 ms.
        mBinding.tvDuration.onChronometerTickListener = Chronometer.OnChronometerTickListener {
            mBinding.tvStatus.text = mActivity.getString(R.string.txt_record)
            mBinding.tvDuration.visibility = View.VISIBLE
            val time = SystemClock.elapsedRealtime() - it.base
            mBinding.tvDuration.text = mActivity.getString(
                R.string.txt_recording, DateTimeUtils.formatMinuteSecond(time)
            )
        }
        // Last, so the recorder receives the maxTime computed above.
        createRecorder()
    }


    /**
     * Clears the take so hasRecordedFile turns false, and drops the countdown so the next playback
     * builds one from the new duration.
     */
    fun resetRecord() {
        filePath = ""
        recordDuration = 0L
        timer?.cancel()
        timer = null
    }

    /**
     * Sets icon, status text, colour and visibility for each state; every state except PLAYING
     * cancels the countdown, and IDLE and RECORDED_EXIST also stop the chronometer.
     */
    private fun setUiState(state: Int) {
        when (state) {
            UI_STATE_UI_IDLE -> {
                mBinding.tvDuration.stop()
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_record)
                mBinding.tvStatus.text = hint
                mBinding.groupRetryAndSave.visibility = View.GONE
                mBinding.tvDuration.text = mActivity.getString(R.string.txt_max_time, maxTime)
                mBinding.ivDuration.visibility = View.GONE
                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(R.color.color_333333))
                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE
                timer?.cancel()
            }

            UI_STATE_UI_RECORDING -> {
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_recording)
                mBinding.tvStatus.text = mActivity.getString(R.string.txt_click_end)
                mBinding.groupRetryAndSave.visibility = View.GONE
                mBinding.ivIconVoiceRecordLeft.visibility = View.VISIBLE
                mBinding.ivIconVoiceRecordLeft.playAnimation();
                mBinding.ivIconVoiceRecordRight.visibility = View.VISIBLE
                mBinding.ivIconVoiceRecordRight.playAnimation();
                mBinding.ivDuration.visibility = View.GONE
                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(R.color.color_333333))
                timer?.cancel()
            }

            UI_STATE_UI_PLAYING -> {
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_record_pause)
                mBinding.tvStatus.text = mActivity.getString(R.string.txt_playing)
                mBinding.groupRetryAndSave.visibility = View.VISIBLE
                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE
                mBinding.ivDuration.visibility = View.VISIBLE
                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(R.color.color_fd437a))
            }

            // Shown after playback ends; unlike RECORDED_EXIST it leaves the chronometer
            // untouched.
            UI_STATE_UI_RECORDED -> {
                mBinding.groupRetryAndSave.visibility = View.VISIBLE
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_record_play)
                mBinding.tvStatus.text = mActivity.getString(R.string.txt_click_play)
                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE
                mBinding.ivDuration.visibility = View.VISIBLE
                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(R.color.color_fd437a))
                timer?.cancel()
            }
            //有音频，可以播放

            UI_STATE_UI_RECORDED_EXIST -> {
                mBinding.tvStatus.text = mActivity.getString(R.string.txt_click_play)
                mBinding.ivDuration.visibility = View.VISIBLE
                mBinding.tvDuration.stop()
                mBinding.tvDuration.setTextColor(mActivity.resources.getColor(R.color.color_fd437a))
                mBinding.groupRetryAndSave.visibility = View.VISIBLE
                mBinding.ivAction.setImageResource(R.drawable.icon_audio_record_play)
                mBinding.ivIconVoiceRecordLeft.visibility = View.GONE
                mBinding.ivIconVoiceRecordRight.visibility = View.GONE
                timer?.cancel()
            }
        }
    }

    private fun onRecordAborted() {
        disableKeepScreenOn()
        setUiState(UI_STATE_UI_IDLE)
    }

    /**
     * Compares whole seconds on the chronometer with the minimum in seconds: 4.9 s elapsed
     * truncates to 4, which is below 5, so the take counts as short.
     */
    private fun isShortDuration(): Boolean {
        return getElapsedSeconds(mBinding.tvDuration) < (minRecordDuration / 1000).toInt()
    }

    private fun showMinTimeToast() {
        showToast(
            mActivity.getString(
                R.string.txt_min_record_time,
                (minRecordDuration / 1000).toInt()
            )
        )
    }

    /**
     * setFlags with value 0 and mask FLAG_KEEP_SCREEN_ON clears only that flag.
     */
    fun disableKeepScreenOn() {
        try {
            mActivity.window.setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun keepScreenOn() {
        try {
            mActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fixes the layout height to the measured pixel height, which is only known after layout,
     * hence the post in initView.
     */
    private fun adjustHeight() {
        (mBinding.tvStatus.layoutParams as ConstraintLayout.LayoutParams).height =
            mBinding.tvStatus.height
    }

   fun createRecorder(){
       audioRecorderHelper = AudioRecorder(mActivity, RecordType.AAC, maxTime, this)
    }



    private fun startCountDown() {
        // The timer is built on the first play of each recording and then reused. cancel() followed by start()
        // restarts it from its full length each time.
        if (timer == null) {
            // Counts down from recordDuration with one-second ticks, and onFinish restores the
            // full length, e.g. 7_000 ms shows as the full clip time.
            timer = object : CountDownTimer(recordDuration, 1000L) {
                override fun onFinish() {
                    mBinding.tvDuration.text =
                        DateTimeUtils.formatMinuteSecond(recordDuration)
                }

                override fun onTick(millisUntilFinished: Long) {
                    mBinding.tvDuration.text = DateTimeUtils.formatMinuteSecond(millisUntilFinished)
                }
            }
        }
        timer?.cancel()
        timer?.start()
    }

    /**
     * Needs both a non-blank path and a positive duration; onRecordSuccess sets both, while
     * resetRecord and startRecord clear both.
     */
    fun hasRecordedFile(): Boolean {
        return !filePath.isNullOrBlank() && recordDuration > 0L
    }

    /**
     * Cancels any take in progress, then stops playback; stopRecord returns early if the screen
     * check fails, but playback is still stopped.
     */
    fun stopAndReset() {
        stopRecord(true)
        stopCurrent()
    }

    /**
     * Throws NullPointerException on a null chronometer and truncates the result to whole seconds.
     */
    fun getElapsedSeconds(chronometer: Chronometer?): Int {
        val currentTime = SystemClock.elapsedRealtime()
        return ((currentTime - chronometer!!.base) / 1000).toInt()
    }
}
