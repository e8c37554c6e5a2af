/*
 * Drives a record-then-audition voice widget. The action button starts and stops an AudioRecorder,
 * and once a take exists the same button plays it back through the AudioPlayerBase parent. The
 * recorder reports back through the IAudioRecordCallback methods, which store the file path and
 * duration, and those two fields decide whether the button records or plays. updateUiState maps
 * five private state ids onto the bound views; a Chronometer shows elapsed recording time and a
 * CountDownTimer shows remaining playback time. initView must run before any button is pressed,
 * because it creates the recorder.
 */
package voicerecord2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.Chronometer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.config2.LottieResources
import app.audio.player.AudioItem
import app.audio.player.AudioPlayerBase
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.airbnb.lottie.LottieAnimationView
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import app.ui.binding.MakeFriendsVoiceBinding
import app.timeutil.DateTimeUtils
import app.lantaren.dialog.DefaultActionListener
import ui2.dpToPx
import ui2.showToast
import image.ImageLoader
import java.io.File
import permission.PermissionCallback
import app.util.PermissionUtils
import app.util.ScreenUtils

/**
 * 也叫录音控制器吧
 */
class VoiceRecordController(
    private val mActivity: Activity,
    val mBinding: MakeFriendsVoiceBinding,
    private val recordListener: RecordListener,
) : AudioPlayerBase<String>(mActivity, false), IAudioRecordCallback {
    /**
     * Overwritten by initView before the recorder is created, and used there only to derive
     * maxSeconds.
     */
    private var maxDuration = 10000L//最大录制时长
    /**
     * Both the chronometer check in isTooShort and the recorder-reported length in onRecordSuccess
     * compare against this, so a take must pass both checks to be kept.
     */
    private val minDuration = 5000L//最少录音时长
    /**
     * Whole seconds from integer division: 10000 ms gives 10 and 12500 ms gives 12. This is the
     * limit handed to AudioRecorder.
     */
    private var maxSeconds = 0
    private var isCancelled = false//取消
    private var pendingStartAfterConfirm = false

    /**
     * True from startRecord until stopRecord or a failure. A tap on the action button while it is
     * true stops the take instead of starting a new one.
     */
    private var isRecording = false
    private lateinit var audioRecorderHelper: AudioRecorder

    /**
     * A non-blank path together with a positive duration marks a finished take; startRecord and
     * resetRecord clear both.
     */
    private var recordFilePath: String = ""

    /**
     * Length in milliseconds reported by the recorder for the kept take, and also the starting
     * value of the playback countdown.
     */
    private var duration: Long = 0
    /**
     * Null means the next playback builds a fresh timer from the current duration; onRecordSuccess
     * sets it to null after each new take.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Loaded once in initView and shown again whenever the UI returns to idle.
     */
    private var drawLocationTip: String = ""

    private val statusTextHeight = dpToPx(20)

    /**
     * Host callbacks: onStartRecording runs just before the recorder starts, onRecordComplete runs
     * after a take passes the length checks, and onRecordSent receives the path and milliseconds
     * when the save button is pressed.
     */
    interface RecordListener {
        fun onStartRecording()
        fun onRecordSent(path: String, duration: Long)
        fun onRecordComplete()
    }


    /**
     * Must be called once before use. maxSeconds is computed before initAudioRecorder because the
     * recorder takes it as its limit. The height fix is posted so that it runs after tvStatus has
     * been laid out and has a real height.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun initView(maxDuration: Long) {
        this.maxDuration = maxDuration
        mBinding.apply {
            ivAction.setOnClickListener { v -> onRecordButtonClick(v) }
            ivRetry.setOnClickListener { v -> onCancelButtonClick(v) }
            ivSave.setOnClickListener { v -> onSendButtonClick(v) }
            maxSeconds = (maxDuration / 1000).toInt()
            drawLocationTip = mActivity.getString(R.string.start_recording_hint)
            tvStatus.text = drawLocationTip
            tvDuration.text = mActivity.getString(R.string.txt_voice_record_duration)

            tvStatus.post { adjustRecordingHeight() }
            // Each chronometer tick rewrites both the status and duration texts, so while
            // recording the label shows elapsed time instead of the static hint.
            tvDuration.onChronometerTickListener = Chronometer.OnChronometerTickListener {
                updateChronometerText(it)
            }
        }
        initAudioRecorder()
    }

    /**
     * The recorder writes AAC and receives this controller as its callback, so the onRecord
     * methods below are where results arrive.
     */
    private fun initAudioRecorder() {
        audioRecorderHelper = AudioRecorder(
            mActivity,
            RecordType.AAC,
            maxSeconds,
            this
        )
    }

    /**
     * With a kept take the button plays it back; otherwise it starts or stops recording through
     * requestAndStart.
     */
    private fun onRecordButtonClick(view: View?) {
        if (hasRecording()) {
            play(
                recordFilePath,
                object : PlayCallback {
                    override fun onStart(item: AudioItem?) {
                        updateUiState(STATE_PLAYING)
                        startCountdown()
                    }

                    // Returns to the paused look when playback ends, unless a new recording has
                    // begun in the meantime, so the recording UI is not overwritten.
                    override fun onFinish(item: AudioItem?) {
                        if (!this@VoiceRecordController.isRecording) {
                            updateUiState(STATE_PAUSE)
                        }
                    }

                    override fun onProgress(item: AudioItem?, v: Long) {
                    }
                }
            )
        } else {
            pendingStartAfterConfirm = true
            requestAndStart()
        }
    }

    private fun onCancelButtonClick(view: View?) {
        cancelRecord()
    }

    private fun startCountdown() {
        if (countDownTimer == null) {
            // Counts down from the saved length in one-second ticks. The timer is built once per
            // recording, and cancelling before starting restarts it from the full length.
            countDownTimer = object : CountDownTimer(duration, 1000) {
                override fun onTick(l: Long) {
                    mBinding.tvDuration.text = DateTimeUtils.formatMinuteSecond(l)
                }

                // The label ends on the take's total length rather than on the last tick value.
                override fun onFinish() {
                    mBinding.tvDuration.text = DateTimeUtils.formatMinuteSecond(duration)
                }
            }
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }


    /**
     * Elapsed time is now minus the chronometer base set in startChronometer; for example, a base
     * 6500 ms ago gives 6500 ms to format.
     */
    private fun updateChronometerText(chronometer: Chronometer) {
        val mStartBase: Long = SystemClock.elapsedRealtime()
        val time = mStartBase - chronometer.base
        mBinding.apply {
            tvStatus.text = mActivity.getString(
                R.string.txt_record_restriction
            )
            tvDuration.visibility = View.VISIBLE
            tvDuration.text = mActivity.getString(
                R.string.txt_recording,
                DateTimeUtils.formatMinuteSecond(time)
            )
        }
    }

    /**
     * Public entry for the retry button and the host. It stops any playback and forgets the take,
     * so the next tap records anew, then returns the UI to idle.
     */
    fun cancelRecord() {
        stopCurrent()
        resetRecord()
        updateUiState(STATE_IDLE)
    }

    /**
     * Stops playback first, then hands over the stored path and duration. The save button is
     * visible only in the can-play, playing and pause states, which follow a stored take.
     */
    private fun onSendButtonClick(v: View?) {
        stopCurrent()
        recordListener.onRecordSent(recordFilePath, duration)
    }

    /**
     * Recording, can-play, pause and idle each cancel the playback countdown. Playing leaves it
     * running because startCountdown is called right after. Can-play and idle also stop the
     * chronometer.
     */
    private fun updateUiState(state: Int) {
        mBinding.apply {
            when (state) {
//                录制中
                STATE_RECORDING -> {
                    ivAction.setImageResource(R.drawable.icon_make_audio_recording)
                    tvStatus.text = mActivity.getString(R.string.txt_record_restriction)
                    groupRetryAndSave.visibility = View.GONE
                    ivIconVoiceRecordLeft.visibility = View.VISIBLE
                    playLottie(ivIconVoiceRecordLeft)
                    ivIconVoiceRecordRight.visibility = View.VISIBLE
                    playLottie(ivIconVoiceRecordRight)
                    ivDuration.visibility = View.GONE
                    countDownTimer?.cancel()
                }

                STATE_CAN_PLAY -> {
                    ivDuration.visibility = View.VISIBLE
                    tvStatus.text = mActivity.getString(R.string.audition_hint)
                    ivAction.setImageResource(R.drawable.icon_make_audio_record_play)
                    groupRetryAndSave.visibility = View.VISIBLE
                    ivIconVoiceRecordLeft.visibility = View.GONE
                    ivIconVoiceRecordRight.visibility = View.GONE
                    countDownTimer?.cancel()
                    tvDuration.stop()
                }

                STATE_PLAYING -> {
                    ivAction.setImageResource(R.drawable.icon_make_audio_record_pause)
                    tvStatus.text = mActivity.getString(R.string.txt_audition_ing)
                    groupRetryAndSave.visibility = View.VISIBLE
                    ivIconVoiceRecordLeft.visibility = View.GONE
                    ivIconVoiceRecordRight.visibility = View.GONE
                    ivDuration.visibility = View.VISIBLE
                }

                STATE_PAUSE -> {
                    groupRetryAndSave.visibility = View.VISIBLE
                    ivAction.setImageResource(R.drawable.icon_make_audio_record_play)
                    tvStatus.text = mActivity.getString(R.string.audition_hint)
                    ivIconVoiceRecordLeft.visibility = View.GONE
                    ivIconVoiceRecordRight.visibility = View.GONE
                    ivDuration.visibility = View.VISIBLE
                    countDownTimer?.cancel()
                }

                STATE_IDLE -> {
                    tvDuration.stop()

                    ivAction.setImageResource(R.drawable.icon_make_audio_record)
                    tvStatus.text = drawLocationTip
                    groupRetryAndSave.visibility = View.GONE
                    tvDuration.text = mActivity.getString(R.string.txt_voice_record_duration)
                    ivDuration.visibility = View.GONE
                    ivIconVoiceRecordLeft.visibility = View.GONE
                    ivIconVoiceRecordRight.visibility = View.GONE
                    countDownTimer?.cancel()
                }
            }

        }
    }

    /**
     * setFlags with the same value and mask turns FLAG_KEEP_SCREEN_ON on, and restoreScreenFlags
     * clears it with a zero value under the same mask. Exceptions are printed rather than thrown.
     */
    private fun keepScreenOn() {
        try {
            mActivity.window
                .setFlags(
                        LayoutParams.FLAG_KEEP_SCREEN_ON,
                        LayoutParams.FLAG_KEEP_SCREEN_ON
                    )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Both recording indicators load the same Lottie resource each time the recording state is
     * entered.
     */
    private fun playLottie(lottieAnimationView: LottieAnimationView) {
        ImageLoader.loadLottie(
                lottieAnimationView,
                LottieResources.voiceRecordDataUrl
            )
    }

    /**
     * Pins tvStatus to the height it had at first layout, so later status strings of other lengths
     * keep that same height.
     */
    private fun adjustRecordingHeight() {
        val layoutParams = mBinding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = mBinding.tvStatus.height
    }

    /**
     * Clears the cancel flag first. While recording, a tap stops and keeps the take. Otherwise
     * recording starts only when both audio and storage permissions are held and
     * CurrentVoiceRoomManager allows it. If the room manager refuses, a hint dialog is shown; if a
     * permission is missing, the permissions are requested instead.
     */
    private fun requestAndStart() {
        isCancelled = false
        if (isRecording) {
            stopRecord(false)
        } else {
            try {
                if (PermissionUtils.hasRecordAudioPermission(mActivity) && PermissionUtils.hasStoragePermission(
                        mActivity
                    )
                ) {
                    if (CurrentVoiceRoomManager.getInstance()
                            .canRecord()
                    ) {
                        startRecord()
                    } else {
                        // The left button is hidden, and both confirm and cancel only dismiss the
                        // dialog, so nothing starts from here.
                        val dialog = CommonDialog(mActivity)
                        dialog.withTitleText(
                            mActivity.getString(R.string.hint)
                        )
                            .withMessageText(
                                mActivity.getString(R.string.re_recording_hint)
                            )
                            .withMessageCentered(true)
                            .withShowLeftButton(false)
                            .withListener(object : DefaultActionListener() {
                                override fun onAction() {
                                    super.onAction()
                                    dialog.dismiss()
                                }

                                override fun onCancel() {
                                    super.onCancel()
                                    dialog.dismiss()
                                }
                            })
                        dialog.show()
                    }
                } else {
                    // The cast requires the activity to be a FragmentActivity; if the cast fails,
                    // the exception lands in the catch below.
                    PermissionUtils.requestPermissions(
                        mActivity as FragmentActivity,
                        object : PermissionCallback() {

                        },
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing once the activity is gone. Clearing path and duration first makes hasRecording
     * false, so taps during recording reach requestAndStart and stop the take.
     */
    private fun startRecord() {
        if (!ScreenUtils.isActivityAlive(mActivity)) return
        recordFilePath = ""
        duration = 0
        updateUiState(STATE_RECORDING)
        //停留在当前会话界面，防止熄屏
        keepScreenOn()

        recordListener.onStartRecording()
        audioRecorderHelper.startRecord()
        // The chronometer base set here is what isTooShort measures against.
        startChronometer()

        isCancelled = false
        isRecording = true
    }

    private fun startChronometer() {
        mBinding.tvDuration.base = SystemClock.elapsedRealtime()
        mBinding.tvDuration.start()
    }

    /**
     * Public so the host can stop or cancel. A non-cancel stop that is too short becomes a cancel:
     * the recorder is told to discard, the UI goes idle, and isCancelled is set.
     */
    fun stopRecord(isCancel: Boolean) {
        if (!ScreenUtils.isActivityAlive(mActivity)) return
        restoreScreenFlags()
        if (!isCancel && isTooShort()) {
            showMinTimeHint()
            updateUiState(STATE_IDLE)
            audioRecorderHelper.completeRecord(true)
            isCancelled = true
            isRecording = false
        } else {
            audioRecorderHelper.completeRecord(isCancel)
            isCancelled = isCancel
            isRecording = false
        }
    }

    /**
     * Counts truncated whole seconds, so 4.9 s counts as 4 and is too short against the 5 s
     * minimum, while 5.0 s passes.
     */
    private fun isTooShort(): Boolean {
        return elapsedSeconds(mBinding.tvDuration)  < (minDuration / 1000).toInt()
    }

    private fun elapsedSeconds(chronometer: Chronometer): Int {
        val now = SystemClock.elapsedRealtime()
        return ((now - chronometer.base) / 1000L).toInt()
    }

    private fun restoreScreenFlags() {
        try {
            mActivity.window
                .setFlags(
                        0,
                        LayoutParams.FLAG_KEEP_SCREEN_ON
                    )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Needs both a non-blank path and a positive duration, so a cleared path alone is enough to
     * make the button record again.
     */
    private fun hasRecording(): Boolean {
        return !recordFilePath.isNullOrBlank() && duration > 0
    }

    override fun onRecordReady() {
    }

    /**
     * Sets the keep-screen-on flag again once the recorder confirms the start.
     */
    override fun onRecordStart(file: File?, recordType: RecordType?) {
        keepScreenOn()
    }

    /**
     * The recorder's own duration is checked again against minDuration, so a take that passed the
     * chronometer check can still be dropped here, for example a 4980 ms file after a chronometer
     * reading of 5 s.
     */
    override fun onRecordSuccess(file: File?, duration: Long, recordType: RecordType?) {
        try {
            restoreScreenFlags()
            if (duration < minDuration) {
                showMinTimeHint()
                updateUiState(STATE_IDLE)
                return
            }
            // Path and duration are stored after the UI switch, and the timer is set to null so
            // the next playback counts down from this take's length.
            isRecording = false
            val timeStr =
                DateTimeUtils.formatMinuteSecond(duration)
            mBinding.tvDuration.text = timeStr
            updateUiState(STATE_CAN_PLAY)
            pendingStartAfterConfirm = false
            recordFilePath = file?.absolutePath ?: ""
            // The duration parameter shadows the field, so the field needs the qualified name.
            this@VoiceRecordController.duration = duration
            countDownTimer = null
            this.recordListener.onRecordComplete()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Failure clears isRecording and the screen flag and shows the idle UI; startRecord has
     * already cleared the earlier take's path and duration.
     */
    override fun onRecordFail() {
        isRecording = false
        resetToIdle()
    }

    /**
     * Cancel leaves isRecording as stopRecord already set it.
     */
    override fun onRecordCancel() {
        resetToIdle()
    }

    /**
     * Called when the maxSeconds limit is reached; hands the end of the take back to the recorder
     * along with the limit it reported.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        audioRecorderHelper.handleEndRecord(true, maxTime)
    }

    /**
     * Always plays the stored recording: the AudioItem reports recordFilePath as its path and
     * treats another item as the same one when the paths match, with a null path treated as empty.
     */
    override fun playInternal(
        position: Long,
        path: String?,
        callback: PlayCallback?,
        state: Int
    ) {
        play(object : AudioItem {
            override fun getPath() = recordFilePath
            override fun isSameItem(other: AudioItem?): Boolean {
                return other?.path.orEmpty() == getPath()
            }
        }, callback, state, true, position)
    }

    /**
     * Shared by the failure and cancel callbacks: clears keep-screen-on and shows the idle UI.
     */
    private fun resetToIdle() {
        restoreScreenFlags()
        updateUiState(STATE_IDLE)
    }

    /**
     * The minimum in whole seconds, 5 for 5000 ms, fills the hint string.
     */
    private fun showMinTimeHint() {
        showToast(mActivity.getString(R.string.txt_min_record_time, (minDuration / 1000).toInt()))
    }

    private fun resetRecord() {
        recordFilePath = ""
        duration = 0
    }

    /**
     * Private UI state ids passed only to updateUiState; within this class, all that matters is
     * that they are distinct.
     */
    companion object {
        private const val STATE_IDLE = 0x101
        private const val STATE_CAN_PLAY = 0x102
        private const val STATE_RECORDING = 0x103
        private const val STATE_PLAYING = 0x104
        private const val STATE_PAUSE = 0x105

    }


}
