/*
 * Shows a centered reply dialog that the back press cannot close. Its content area swaps between a
 * text-entry view (sendMode 0) and a voice-recording view (sendMode 1). Input drives the send
 * button through setSendEnabled: the text watcher reacts to typed text, and the RecordingControl
 * callbacks update the voice view and, on save, store the file's hash, size, duration and URL in
 * recordedBody. Sending builds an IssueWelreRaBody for the current mode and passes it to the
 * presenter with the id read from arguments. The shared RecordManager recorder gets recordCallback
 * when switching to voice, and it is released when switching back or when the view is destroyed.
 */
package app.note

import android.Manifest
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Chronometer
import androidx.core.view.isVisible
import app.analytics.EventTracker
import app.autoclear.AutoClearValues
import app.config2.LottieResources
import image.ImageLoader
import permission.PermissionCallback
import app.recording.api.RecordingControl
import app.welrera.event.WelreRaDeletedEvent
import app.welrera.presenter.GreetWelreRaPresenter
import app.jalretec.WelreRaActionView
import app.timeutil.DateTimeUtils
import app.util.PermissionUtils
import app.lantaren.dialog.DefaultActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.IssueWelreRaBody
import cn.lannenia.peanut.bean.record.RecordFileBean
import app.ui.binding.WelreRaGreetDialogBinding
import app.ui.binding.WelreRaVoiceBinding
import app.ui.binding.WelreRaSendBinding
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.airbnb.lottie.LottieAnimationView
import com.lannenia.base.fragment.LifecyclePresenterFragment
import ui2.LogUtil
import ui2.getScaledDrawable
import ui2.showFragmentMessage
import voicerecord.RecordManager

/**
 * Dialog for replying to a small note with either a typed message or a voice recording, switched
 * by switchSendOperatorTxt. A successful send ends in onWelreRaDeleted.
 */
class WelreRaGreetDialog : LifecyclePresenterFragment<GreetWelreRaPresenter, WelreRaActionView>(),
    WelreRaActionView {

    /**
     * 0 shows the text view and 1 the voice view; onSwitchSendClick toggles it and onSendClick
     * reads it to choose the body.
     */
    private var sendMode = 0
    /**
     * Bundle.getLong yields 0 for a missing key, so a bundle without "small_note_id" still sets
     * this to 0.
     */
    private var welreRaId: Long? = null

    /**
     * Set only in onWelreRaDeleted. From then on setSendEnabled leaves the send button as it is.
     */
    private var greetSent = false

    /**
     * Starts as an empty body and is replaced in saveRecording; voice mode sends whatever it holds
     * when send is tapped.
     */
    private var recordedBody: IssueWelreRaBody = IssueWelreRaBody()

    /**
     * Both content bindings are kept as fields, so switching modes reattaches the same views and
     * keeps typed text and the recorder display.
     */
    private val mSendWordViewBinding by AutoClearValues.create { WelreRaSendBinding.inflate(layoutInflater) }
    private val mSendVoiceViewBinding by AutoClearValues.create { WelreRaVoiceBinding.inflate(layoutInflater) }
    private val mBinding by AutoClearValues.create { WelreRaGreetDialogBinding.inflate(layoutInflater) }

    // word

    private val wordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Updates the letter counter on every change. It enables send for 1 to 19 characters,
        // shows the length toast at 20 or more without touching the button, and disables send on
        // empty text; typing "hi" gives count 2 and enables send.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val count = if (!s.isNullOrEmpty()) {
                if (s.length < 20) {
                    setSendEnabled(true)
                    s.length
                } else {
                    showFragmentMessage(
                        this@WelreRaGreetDialog,
                        getString(R.string.toast_small_note_greet_word_max_length)
                    )
                    s.length
                }
            } else {
                setSendEnabled()
                0
            }
            mSendWordViewBinding.letterCountTxt.text =
                getString(R.string.txt_send_word_length, count.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    // voice

    private val chronometerTickListener = Chronometer.OnChronometerTickListener { chronometer ->
        onChronometerTick(chronometer)
    }

    /**
     * Mirrors recorder state changes in the voice view: chronometer text, action icon, both Lottie
     * animations and the retry text.
     */
    private val recordCallback = object : RecordingControl {
        // Shows a stopped, play-ready state: the chronometer is halted and fixed at the given
        // time, and the retry text appears.
        override fun startRecording(firstElapsedTime: Long) {
            mSendVoiceViewBinding.run {
                greetChronometer.stop()
                greetChronometer.text = DateTimeUtils.formatMinuteSecond(firstElapsedTime)
                greetActionImg.setImageResource(R.drawable.icon_small_note_record_play)
                greetVoiceAnimationLeft.isVisible = false
                greetVoiceAnimationRight.isVisible = false
                greetRetryTxt.isVisible = true
            }
        }

        override fun recording(recordDuration: Long) {
            mSendVoiceViewBinding.run {
                // A nonzero duration is shown as fixed text. Zero restarts the chronometer from
                // now, after which onChronometerTick formats the display.
                if (recordDuration != 0L) {
                    greetChronometer.text = DateTimeUtils.formatMinuteSecond(recordDuration)
                } else {
                    greetChronometer.base = SystemClock.elapsedRealtime()
                    greetChronometer.start()
                }
                greetActionImg.setImageResource(R.drawable.icon_small_note_recording)
                greetVoiceAnimationLeft.showAnimation()
                greetVoiceAnimationRight.showAnimation()
                greetRetryTxt.isVisible = false
            }
        }

        override fun pauseRecording() {
            mSendVoiceViewBinding.run {
                greetActionImg.setImageResource(R.drawable.icon_small_note_record_pause)
                greetVoiceAnimationLeft.isVisible = false
                greetVoiceAnimationRight.isVisible = false
                greetRetryTxt.isVisible = false
            }
        }

        override fun resumeRecording() {
            resetVoiceView()
        }

        override fun cancelRecording() {
            mSendVoiceViewBinding.run {
                // The duration comes from the shared recorder rather than the callback, so the
                // display shows the length the recorder still reports.
                val recordDuration = RecordManager.instance.initRecorder().recordDuration
                greetChronometer.text = DateTimeUtils.formatMinuteSecond(recordDuration)
                greetActionImg.setImageResource(R.drawable.icon_small_note_record_play)
                greetVoiceAnimationLeft.isVisible = false
                greetVoiceAnimationRight.isVisible = false
                greetRetryTxt.isVisible = true
            }
        }

        // Enables send and turns the saved file into a request body, narrowing the size to Int and
        // passing the duration as a string.
        override fun saveRecording(recordFileBean: RecordFileBean) {
            mSendVoiceViewBinding.run {
                setSendEnabled(true)
                recordedBody = IssueWelreRaBody(
                    recordFileBean.contentMd5,
                    recordFileBean.contentSize.toInt(),
                    recordFileBean.fileDuration.toString(),
                    recordFileBean.fileUrl
                )
            }
        }

        // Makes the view visible before loading the shared voice-record Lottie resource into it.
        private fun LottieAnimationView.showAnimation() {
            isVisible = true
            ImageLoader.loadLottie(this, LottieResources.voiceRecordDataUrl)
        }
    }

    override fun getPresenterClass(): Class<GreetWelreRaPresenter> {
        return GreetWelreRaPresenter::class.java
    }

    override fun getViewClass(): Class<WelreRaActionView> {
        return WelreRaActionView::class.java
    }

    /**
     * The view comes from mBinding in onCreateView instead of a layout id.
     */
    override fun getLayout() = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With cancel off, the dialog closes through the close image or a successful send.
        isCancelable = false
        return mBinding.root
    }

    /**
     * Posts WelreRaDeletedEvent through LogUtil.logger before dismissing, then shows the success
     * toast.
     */
    override fun onWelreRaDeleted() {
        greetSent = true
        LogUtil.logger.post(WelreRaDeletedEvent())
        dismiss()
        showFragmentMessage(this, getString(R.string.toast_small_note_greet_success))
    }

    /**
     * Detaches the text and tick listeners and releases the shared recorder before the base class
     * tears down the view.
     */
    override fun onDestroyView() {
        mSendWordViewBinding.messageContentEdt.removeTextChangedListener(wordWatcher)
        mSendVoiceViewBinding.greetChronometer.onChronometerTickListener = null
        RecordManager.instance.initRecorder().release()
        super.onDestroyView()
    }

    /**
     * Starts in text mode: the word view is placed first, then the id is read and all click and
     * text listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWordInput()
        readArguments()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The width is five sixths of the screen, so 1080 px gives 900 px; the height fits the
        // content.
        attributes.width = resources.displayMetrics.widthPixels * 5 / 6
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    /**
     * A bare call disables the button; selected, clickable and enabled are set together so the
     * look matches the behaviour.
     */
    private fun setSendEnabled(enable: Boolean = false) {
        if (!greetSent) {
            with(mBinding.sendMessageTxt) {
                isSelected = enable
                isClickable = enable
                isEnabled = enable
            }
        }
    }

    private fun onCancelClick(view: View) {
        // 取消的时候关闭录音
        RecordManager.instance.initRecorder().stopRecord(true)
        dismiss()
    }

    /**
     * While recording, only a hint is shown, so the recorder is not rebound or released
     * mid-capture.
     */
    private fun onSwitchSendClick(view: View) {
        val recordManager = RecordManager.instance
        if (recordManager.isRecording) {
            showFragmentMessage(this, getString(R.string.voice_record_hint_text))
            return
        }
        // Switching to voice resets the voice view, binds recordCallback and swaps in the voice
        // content. Switching back stops the chronometer, releases the recorder and restores the
        // word view.
        sendMode = if (sendMode == 0) {
            resetVoiceView()
            mBinding.sendMessageTxt.text = getString(R.string.txt_send_voice_message)
            val recorder = recordManager.initRecorder(context)
            recorder.setListener(recordCallback)
            setSendContent(mSendVoiceViewBinding.root)
            1
        } else {
            mSendVoiceViewBinding.greetChronometer.stop()
            recordManager.initRecorder(context).release()
            mBinding.sendMessageTxt.text = getString(R.string.txt_send_txt_message)
            setSendContent(mSendWordViewBinding.rootView)
            0
        }
        // Re-evaluates send for the mode now shown: text needs non-empty input, and voice needs
        // the recorder to report both a nonzero duration and a nonzero size.
        if (sendMode == 0) {
            setSwitchLabel(R.drawable.icon_voice, R.string.txt_voice)
            if (mSendWordViewBinding.messageContentEdt.text.isEmpty()) {
                setSendEnabled()
            } else {
                setSendEnabled(true)
            }
        } else if (sendMode == 1) {
            if (recordManager.initRecorder().recordDuration == 0L || recordManager.initRecorder().recordedSize == 0L) {
                setSendEnabled()
            } else {
                setSendEnabled(true)
            }
            setSwitchLabel(R.drawable.icon_word, R.string.txt_word)
        }
    }

    /**
     * Recording needs both audio and storage permission. If either is missing, both are requested
     * and this tap does not record.
     */
    private fun onRecordClick(view: View) {
        if (!PermissionUtils.hasRecordAudioPermission(activity) || !PermissionUtils.hasStoragePermission(
                activity
            )
        ) {
            PermissionUtils.requestPermissions(
                activity,
                object : PermissionCallback() {
                    override fun onResult(grantedAll: Boolean) {
                        super.onResult(grantedAll)
                        // Only a refusal opens a non-cancelable dialog whose action opens app
                        // settings. After a full grant the user must tap again to record.
                        if (!grantedAll) {
                            activity?.let {
                                CommonDialog(it).apply {
                                    withCancelable(false)
                                    withCanceledOnTouchOutside(false)
                                    withTitleText(getString(R.string.hint_permission_audio))
                                    withTitleSize(16)
                                    withListener(object : DefaultActionListener() {
                                        override fun onAction() {
                                            dismiss()
                                            PermissionUtils.openAppSettings(this@WelreRaGreetDialog.activity)
                                        }
                                    })
                                    showDialog()
                                }
                            }
                        }
                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            val recordManager = RecordManager.instance
            recordManager.initRecorder().sendRecording()
        }
    }

    /**
     * Send is disabled first, because after cancelling no take is saved until saveRecording fires
     * again.
     */
    private fun onStopRecordClick(view: View) {
        setSendEnabled()
        val recordManager = RecordManager.instance
        recordManager.initRecorder().cancelRecording()
    }

    private fun onSendClick(view: View) {
        // Text mode wraps the edit text; voice mode reuses the last recordedBody. Each branch logs
        // its own click event.
        val body = if (sendMode == 0) {
            EventTracker.logClick(context, -120L, 27)
            IssueWelreRaBody(mSendWordViewBinding.messageContentEdt.text.toString())
        } else {
            EventTracker.logClick(context, -121L, 27)
            recordedBody
        }
        // welreRaId is null only when no arguments were given.
        presenter.postGreetWelreRa(welreRaId, body)
    }

    /**
     * Elapsed time is now minus the chronometer base, which recording sets on a fresh start; a
     * base of 10,000 ms and now at 75,000 ms formats as 65 seconds.
     */
    private fun onChronometerTick(chronometer: Chronometer) {
        val currentTime = SystemClock.elapsedRealtime()
        mSendVoiceViewBinding.greetChronometer.run {
            text = DateTimeUtils.formatMinuteSecond(currentTime - chronometer.base).toString()
            isVisible = true
        }
    }

    private fun readArguments() {
        arguments?.let { args ->
            args.getLong("small_note_id").also {
                welreRaId = it
            }
        }
    }

    private fun bindListeners() {
        mBinding.run {
            greetCloseImg.setOnClickListener(::onCancelClick)
            switchSendOperatorTxt.setOnClickListener(::onSwitchSendClick)
        }
        mSendWordViewBinding.messageContentEdt.addTextChangedListener(wordWatcher)
        mSendVoiceViewBinding.run {
            greetChronometer.onChronometerTickListener = chronometerTickListener
            greetActionImg.setOnClickListener(::onRecordClick)
            greetRetryTxt.setOnClickListener(::onStopRecordClick)
        }
        mBinding.sendMessageTxt.setOnClickListener(::onSendClick)
    }

    /**
     * Runs once on creation: contentLl starts with the word view to match sendMode 0, and send is
     * enabled only if the edit text already holds text.
     */
    private fun setupWordInput() {
        setSendEnabled()

        mBinding.contentLl.addView(mSendWordViewBinding.rootView)

        val count = mSendWordViewBinding.messageContentEdt.text.length
        mSendWordViewBinding.letterCountTxt.text = getString(R.string.txt_send_word_length, count.toString())
        setSendEnabled(count > 0)
    }

    /**
     * Returns the voice view to idle: stopped chronometer showing the start hint, voice icon, and
     * animations and retry text hidden.
     */
    private fun resetVoiceView() {
        mSendVoiceViewBinding.run {
            greetChronometer.stop()
            greetActionImg.setImageResource(R.drawable.icon_small_note_voice)
            greetChronometer.text = getString(R.string.txt_click_start_record_voice)
            greetVoiceAnimationLeft.isVisible = false
            greetVoiceAnimationRight.isVisible = false
            greetRetryTxt.isVisible = false
        }
    }

    /**
     * Clearing first keeps a single mode view in contentLl, so a root is never added while it
     * still sits there.
     */
    private fun setSendContent(view: View) {
        mBinding.contentLl.apply {
            removeAllViews()
            addView(view)
        }
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds rather than its intrinsic size.
     */
    private fun setSwitchLabel(iconRes: Int, labelRes: Int) {
        mBinding.switchSendOperatorTxt.also {
            it.text = getString(labelRes)
            it.setCompoundDrawables(it.context.getScaledDrawable(iconRes), null, null, null)
        }
    }
}
