/*
 * Builds and submits a post made of text, images, one saved voice clip and an optional topic
 * label. The image list is created here and handed to the presenter, which calls back through
 * showPostImages, appendPostImages and updatePostProgress; onClick later reads that same list to
 * build the PostTrendBody. Recording is driven by RecordManager through audioListener, whose
 * callbacks switch the recording flag and fill voiceUrl and voiceDuration on save. Playback of a
 * saved clip goes through AudioPathLoader, with recordStateListener running the play animation and
 * countdown. refreshSubmitState recomputes the post button whenever text, images or voice change.
 */
package cn.lannenia.peanut.module.trend.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.PostTrendBody
import cn.lannenia.peanut.bean.TrendPostImageWrapper
import cn.lannenia.peanut.bean.record.RecordFileBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.trend.adapter.TrendPostImageAdapter
import cn.lannenia.peanut.module.user.PhotoPicker
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.MVPBaseActivity
import com.lannenia.work.bean.MediaItemBean
import app.ui.binding.ActivityTrendPostBinding
import app.trend.presenter.TrendPostPresenter
import trend.view.TrendPostView
import app.audio.player.AudioPlayerBase
import app.audio.player.AudioItem
import app.voiceplayer.AudioPathLoader
import voicerecord.RecordManager
import app.recording.api.RecordingControl
import app.deeplink.AppRouter
import bundles.ChatBundles
import app.analytics.EventTracker
import app.util.AppUtils
import app.util.PermissionUtils
import app.util.ScreenUtils
import ui2.createGridDecoration
import image.ImageLoader
import app.timeutil.DateTimeUtils
import keyboard.KeyboardObserver
import permission.PermissionCallback

/**
 * 发帖
 */
@Route(path = "/trend/post")
class TrendPostActivity : MVPBaseActivity<TrendPostPresenter, TrendPostView>(),
    TrendPostView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * lookup uses this same instance.
     */
    private val binding by lazy {
        ActivityTrendPostBinding.inflate(layoutInflater)
    }

    /**
     * Released in onDestroy; the transcribe toggle fetches RecordManager.instance directly to
     * attach audioListener.
     */
    private val audioManagerLazy by lazy { RecordManager.instance }

    /**
     * Null until initData runs; the presenter receives this same list, and its entries' url fields
     * become the post's images.
     */
    private var imageList: MutableList<TrendPostImageWrapper>? = null
    private var imageAdapter: TrendPostImageAdapter? = null
    private var mediaPicker: PhotoPicker? = null

    //录音计时
    private var voiceTimer: CountDownTimer? = null

    //转语音
    private var transcribeSelected = false
    /**
     * Empty means no saved clip. It is set only by saveRecording and cleared by resetVoiceRecord.
     */
    private var voiceUrl = ""
    /**
     * Held in seconds: startVoiceTimer multiplies it by 1000, and the label shows it in the same
     * format as millisUntilFinished / 1000.
     */
    private var voiceDuration = 0L
    /**
     * True from the first onRecording(0) until a successful save or a reset. While true, text
     * editing and image picking are refused.
     */
    private var recording = false

    /**
     * Lazy, so recordStateListener, declared below, is already initialized when this is first
     * touched. onPause touches it, so the loader is created on the first pause even if nothing was
     * played.
     */
    private val uploadHelperLazy by lazy {
        AudioPathLoader(this).also {
            it.setInfo(recordStateListener)
        }
    }

    //选择话题
    private var topicId = 0L
    /**
     * Only filled from the intent; choosing a topic in the dialog updates topicId and the label,
     * not this field.
     */
    private var topicName = ""

    /**
     * Playback callbacks for the saved clip: start begins the animation and countdown, finish
     * stops both. A null item is ignored.
     */
    private val recordStateListener = object : AudioPlayerBase.PlayCallback {
        override fun onFinish(item: AudioItem?) {
            item?.let {
                applyRecordingState(false)
                voiceTimer?.cancel()
            }
        }

        override fun onStart(item: AudioItem?) {
            item?.let {
                applyRecordingState(true)
                startVoiceTimer()
            }
        }

        override fun onProgress(item: AudioItem?, msec: Long) {
        }
    }

    override fun getPresenterClass(): Class<TrendPostPresenter> {
        return TrendPostPresenter::class.java
    }

    override fun getViewClass(): Class<TrendPostView> {
        return TrendPostView::class.java
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    // SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_HIDDEN
    override fun getStatusBarGravity(): Int {
        return 19
    }

    /**
     * Sets up the three-column grid and a new adapter over the non-null wrappers; child clicks go
     * to onItemChildClick.
     */
    override fun showPostImages(data: List<TrendPostImageWrapper?>?) {
        binding.trendImageRecyclerView.layoutManager = TrendPostImageLayoutManager(activity)
        binding.trendImageRecyclerView.addItemDecoration(
            createGridDecoration(this, 9, false)
        )
        imageAdapter = TrendPostImageAdapter(data?.filterNotNull())
        binding.trendImageRecyclerView.adapter = imageAdapter
        imageAdapter!!.setOnItemChildClickListener(this)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun appendPostImages(data: List<TrendPostImageWrapper?>?) {
        // Replaces the adapter's data rather than adding to it. Requires showPostImages to have
        // run first, since imageAdapter is non-null only after that.
        imageAdapter!!.setNewData(data)
        refreshSubmitState()
    }

    override fun updatePostProgress(position: Int) {
        // Removes the entry from the list the post body is built from; position must be inside
        // that list. The post button is rechecked because an empty list may disable it.
        imageList!!.removeAt(position)
        refreshSubmitState()
    }

    override fun showMediaItems(datas: ArrayList<MediaItemBean?>?, index: Int) {
        // Nulls are dropped before building the viewer bundle, so index refers to the original
        // list.
        AppRouter.navigate("/setting/media_viewer", ChatBundles.buildMediaViewerBundle(datas?.filterNotNull(), index))
    }

    override fun showPostError(msg: String?) {
        // Undoes the loading state set on submit and re-enables the button so the user can retry;
        // a null message falls back to the generic server error.
        binding.loadingView.hide()
        binding.trendPostTxt.isEnabled = true
        showToast(msg ?: getString(R.string.server_error))
    }

    override fun onPostSuccess(data: Any?) {
        binding.loadingView.hide()
        EventTracker.logClick(this, -200L, 20)
        showToast(getString(R.string.post_trend_success))
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSubmitState() {
        val content = binding.trendContentEdit.text.toString()
        val isEnabled = if (!TextUtils.isEmpty(content)) {
            binding.trendCountTxt.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            binding.trendCountTxt.text = content.length.toString()
            true
        } else {
            binding.trendCountTxt.setTextColor(ContextCompat.getColor(this, R.color.color_CECECE))
            binding.trendCountTxt.text = getString(R.string.gift_total_price_text2)
            false
        }
        binding.trendPostTxt.isEnabled = isEnabled || hasPostData()
        binding.trendPostTxt.isSelected = isEnabled || hasPostData()
    }

    // 添加话题
    private fun addTopic() {
        // The topic chip appears only when the intent supplied a name.
        if (!TextUtils.isEmpty(topicName)) {
            binding.topicLl.visibility = View.VISIBLE
            binding.textTopicTv.text = topicName
        }
    }

    private fun initData() {
        // A missing topic id reads as 0, which onClick treats as no label.
        intent?.let {
            topicId = it.getLongExtra("bundle_trend_topic_id", 0L)
            topicName = it.getStringExtra("bundle_trend_topic_name") ?: ""
        }
        imageList = ArrayList()
        // Passed by reference, so whatever the presenter puts in this list is what submit later
        // reads.
        presenter.initImageList(imageList)
        addTopic()
    }

    private fun initView() {
        // The status bar spacer is sized by hand because isStatusBarPlaceholderEnabled returns
        // false.
        binding.viewStatusBar.layoutParams?.let {
            it.height = ScreenUtils.getStatusBarHeight(this)
        }

        binding.trendPostBackTv.setOnClickListener(this)
        binding.trendContentEdit.setOnClickListener(this)
        binding.trendPostTxt.setOnClickListener(this)
        binding.transcribeVoiceIv.setOnClickListener(this)
        binding.photoIv.setOnClickListener(this)
        binding.ivAction.setOnClickListener(this)
        binding.ivRetry.setOnClickListener(this)
        binding.ivSave.setOnClickListener(this)
        binding.voicePlayIv.setOnClickListener(this)
        binding.voiceCloseIv.setOnClickListener(this)
        binding.addTopicLl.setOnClickListener(this)
        binding.topicCloseIv.setOnClickListener(this)
        binding.durationChronometer.text = getString(R.string.text_recoding_hint)
        binding.tvStatus.text = getString(R.string.start_recording_hint)
        // The keyboard is requested 200 ms after setup rather than immediately.
        binding.trendContentEdit.postDelayed({ AppUtils.showSoftInput(binding.trendContentEdit) }, 200)

        binding.trendContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every edit recomputes the counter and the post button.
                refreshSubmitState()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Both keyboard show and hide lead to a scroll to the end; the flag is not used further.
        KeyboardObserver().observe({ aBoolean -> scrollOnLayoutChange(aBoolean) }, this)
    }

    private fun scrollOnLayoutChange(isKeyBoardShow: Boolean) {
        // Posted so the scroll runs after the current layout pass has finished.
        binding.slView.post { scrollToEnd() }
    }

    private fun scrollToEnd() {
        // Targets a y equal to the scroll view's own measured height, as a far-down offset to
        // reach the bottom.
        binding.slView.smoothScrollTo(0, binding.slView.measuredHeight)
    }

    private fun hasPostData(): Boolean {
        // Text is not counted here; callers check it separately. A null image list counts as
        // empty, and a voice clip counts only with both a url and a positive duration.
        return !imageList.isNullOrEmpty() || (voiceUrl.isNotEmpty() && voiceDuration > 0)
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.trend_post_back_tv -> {
                // Any draft content (images, saved voice or text) asks for confirmation before
                // leaving; otherwise the screen closes at once.
                if (hasPostData() || binding.trendContentEdit.text.toString().isNotEmpty()) {
                    val dialog = CommonDialog(this)
                    dialog.withTitleText(getString(R.string.hint)).withMessageText(getString(R.string.trend_post_return_hint))
                        .withRightText(getString(R.string.text_continue))
                        .withLeftText(getString(R.string.text_abandon))
                        .withListener(ExitDialogListener(dialog, this)).also {
                            dialog.show()
                        }
                } else {
                    finish()
                }
            }

            R.id.trend_post_txt -> {
                // Loading is shown and the button disabled until showPostError re-enables it or
                // onPostSuccess finishes the screen, which blocks a second submit.
                binding.loadingView.show()
                binding.trendPostTxt.isEnabled = false
                val postTrendBody = PostTrendBody()
                postTrendBody.setContent(
                    binding.trendContentEdit.text.toString().trim()
                )
                val images: ArrayList<String> = ArrayList()
                // Image URLs are added in list order.
                imageList?.let {
                    it.forEachIndexed { index, trendPostImageWrapper ->
                        images.add(trendPostImageWrapper.url)
                    }
                }
                postTrendBody.setImages(images)

                // Voice fields are always sent, as an empty url and 0 when there is no clip.
                postTrendBody.setVoice_url(voiceUrl)
                postTrendBody.setVoice_duration(voiceDuration)
                // A topic is sent only when its id is positive, as a one-element labels list.
                if (topicId > 0) {
                    val labels: ArrayList<Long> = ArrayList()
                    labels.add(topicId)
                    postTrendBody.setLabels(labels)
                }
                presenter.postTrend(postTrendBody)
            }

            R.id.transcribe_voice_iv -> {
                // Once a clip is saved, the panel cannot be toggled until the clip is removed.
                if (voiceUrl.isNotEmpty() || voiceDuration > 0) {
                    showToast(getString(R.string.add_voice_hint))
                    return
                }
                // Visibility and icon are chosen from the state before the flip at the end: from
                // false the panel opens, the icon is checked and the flag becomes true.
                binding.clTranscribe.visibility =
                    if (transcribeSelected) View.GONE else View.VISIBLE
                binding.transcribeVoiceIv.setImageResource(if (transcribeSelected) R.drawable.icon_trend_post_transcribe else R.drawable.icon_trend_post_transcribe_check)
                if (!transcribeSelected) {
                    // The record listener is attached only when opening; closing leaves it
                    // registered.
                    val manager = RecordManager.instance
                    manager.setListener(audioListener)
                }
                transcribeSelected = !transcribeSelected
            }

            R.id.trend_content_edit -> {
                // The field is also disabled by recording(0); this toast covers taps while
                // recording.
                if (recording) {
                    showToast(getString(R.string.text_recording))
                    return
                }
            }

            R.id.photo_iv -> {
                if (recording) {
                    showToast(getString(R.string.text_recording))
                    return
                }
                // Each tap builds a new picker.
                createMediaPicker()
            }

            R.id.iv_action -> {
                requestPermission()
            }

            R.id.iv_retry -> {
                // Only the manager is reset here; the panel UI is reset by resetVoiceRecord when
                // cancelRecording is called.
                audioManagerLazy.reset()
            }

            R.id.iv_save -> {
                audioManagerLazy.save()
            }

            R.id.voice_play_iv -> {
                // Plays the saved clip; recordStateListener receives its start and finish.
                uploadHelperLazy.play(voiceUrl, recordStateListener)
            }

            R.id.voice_close_iv -> {
                binding.recordingStyleLl.visibility = View.GONE
                // voiceUrl and voiceDuration are cleared in resetVoiceRecord, which runs from
                // cancelRecording, not in this branch.
                audioManagerLazy.reset()
            }

            R.id.add_topic_ll -> {// 弹出话题选择
                // An empty selected name is ignored, keeping the previous topic.
                TopicSelectDialog.show(supportFragmentManager, object : TopicSelectDialog.OnTopicSelectedListener {
                    override fun onTopicSelected(selectedTopicName: String, selectedTopicId: Long) {
                        if (selectedTopicName.isNotEmpty()) {
                            binding.topicLl.visibility = View.VISIBLE
                            binding.textTopicTv.text = selectedTopicName
                            topicId = selectedTopicId
                        }
                    }
                })
            }

            R.id.topic_close_iv -> {// 关闭话题添加
                // Resetting topicId to 0 keeps labels out of the next post body.
                binding.topicLl.visibility = View.GONE
                binding.textTopicTv.text = ""
                topicId = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view must be set before initView touches the views, and initView runs before
        // initData hands the list to the presenter.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onDestroy() {
        // The timer was already cancelled in onPause; here only the reference is dropped before
        // the record manager is released.
        voiceTimer = null
        audioManagerLazy.release()
        super.onDestroy()
    }

    override fun onPause() {
        // Leaving the screen stops playback, its animation and the countdown.
        super.onPause()
        applyRecordingState(isPlaying = false)
        voiceTimer?.cancel()
        uploadHelperLazy.stopCurrent()
    }

    @Suppress("DEPRECATION")
    private fun createMediaPicker() {
        // Replaces any earlier picker, so only the latest one receives results.
        mediaPicker = PhotoPicker(this, 1, false, 0, 0, false)
        mediaPicker?.setListener(object : PhotoPicker.PickResultListener {
            override fun onSingleSelected(path: String) {}
            override fun onMultiSelected(paths: List<String>) {}

            // Shown when a file is chosen, before its upload result arrives.
            override fun onFileSelected(path: String) {
                showToast(getString(R.string.image_url_post_ing))
            }

            override fun onUploadResult(url: String, md5: String) {
                // An empty url is ignored; otherwise the single url goes to the presenter together
                // with the shared image list.
                if (!TextUtils.isEmpty(url)) {
                    val urlList = ArrayList<String>()
                    urlList.add(url)
                    presenter.handleSelectMediaResult(imageList, urlList)
                }
            }
        })
        mediaPicker?.updatePicker(true, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1101 with RESULT_OK and non-null data reaches the picker; every other
        // result is dropped.
        if (resultCode == RESULT_OK && requestCode == 1101) {
            if (data != null) {
                mediaPicker?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null view throws here. Delete goes through the adapter, image taps open the viewer,
        // and the add tile is refused while recording.
        when (view!!.id) {
            R.id.iv_delete -> presenter.deleteImageData(imageAdapter, position)
            R.id.iv_image -> presenter.createMediaList(imageList, position)
            R.id.iv_add -> {
                if (recording) {
                    showToast(getString(R.string.text_recording))
                    return
                }
                createMediaPicker()
            }
        }
    }

    private fun requestPermission() {
        // Recording needs both record-audio and storage permission. The limit is set after
        // toggleRecord has already been called.
        if (PermissionUtils.hasRecordAudioPermission(this) && PermissionUtils.hasStoragePermission(this)) {
            audioManagerLazy.toggleRecord()
            audioManagerLazy.setDurationLimit(5000L)
            audioManagerLazy.setLimitEnabled(true)
        } else {
            // If access is granted, recording does not start by itself; the user taps again. A
            // denial shows a dialog with a single button, which leads to the settings.
            PermissionUtils.requestPermissions(this, object : PermissionCallback() {
                override fun onResult(granted: Boolean) {
                    super.onResult(granted)
                    if (!granted) {
                        val dialog = CommonDialog(this@TrendPostActivity)
                        dialog.withCanceledOnTouchOutside(false)
                            .withShowLeftButton(false)
                            .withTitleText(getString(R.string.hint_permission_audio))
                            .withTitleSize(16)
                            .withListener(PermissionSettingsListener(dialog, this@TrendPostActivity))
                        dialog.showDialog()
                    }
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * RecordManager callbacks that map recorder states onto the recording panel; they are
     * registered only by the transcribe toggle.
     */
    private val audioListener = object : RecordingControl {
        // Stops the chronometer, shows the given duration and offers retry and save.
        override fun startRecording(duration: Long) {
            with(binding) {
                //停止录制
                durationChronometer.stop()
                durationChronometer.text = DateTimeUtils.formatMinuteSecond(duration)
                tvStatus.text = getString(R.string.audition_hint)
                ivAction.setImageResource(R.drawable.icon_trend_audio_record_play)
                ivIconVoiceRecordLeft.visibility = View.GONE
                ivIconVoiceRecordRight.visibility = View.GONE
                //重置-保存
                groupRetryAndSave.visibility = View.VISIBLE

            }
        }

        override fun saveRecording(recordFileBean: RecordFileBean) {
            with(recordFileBean) {
                // Accepted only with a non-empty url and a positive duration; otherwise nothing
                // changes and recording stays true.
                if (this.fileUrl.isNotEmpty() && this.fileDuration > 0) {
                    voiceUrl = this.fileUrl
                    voiceDuration = this.fileDuration
                    //点击保存后，显示录音半屏
                    binding.clTranscribe.visibility = View.GONE
                    // Closes the transcribe panel and clears its flag so the next tap opens it
                    // again.
                    transcribeSelected = false
                    binding.transcribeVoiceIv.setImageResource(R.drawable.icon_trend_post_transcribe)
                    binding.recordingStyleLl.visibility = View.VISIBLE
                    binding.timeTv.text =
                        getString(R.string.trend_voice_time, this.fileDuration)
                    refreshSubmitState()
                    recording = false
                    binding.trendContentEdit.isEnabled = true
                }
            }
        }

        // A duration of 0 marks the start: the chronometer is based at now, the animations play,
        // recording becomes true and text editing is locked. Any other value only updates the
        // shown time.
        override fun recording(duration: Long) {
            with(binding) {
                if (duration != 0L) {
                    durationChronometer.text = DateTimeUtils.formatMinuteSecond(duration)
                } else {
                    //开始录制
                    durationChronometer.base = SystemClock.elapsedRealtime()
                    durationChronometer.start()
                    tvStatus.text = getString(R.string.recording_play_hint)
                    ivAction.setImageResource(R.drawable.icon_trend_audio_recording)
                    ivIconVoiceRecordLeft.visibility = View.VISIBLE
                    ivIconVoiceRecordRight.visibility = View.VISIBLE
                    playRecordAnimation(ivIconVoiceRecordLeft)
                    playRecordAnimation(ivIconVoiceRecordRight)
                    groupRetryAndSave.visibility = View.GONE
                    recording = true
                    binding.trendContentEdit.isEnabled = false
                }

            }
        }

        // Shows the playback-in-progress status with the pause icon and animations, and hides
        // retry and save.
        override fun resumeRecording() {
            with(binding) {
                tvStatus.text = getString(R.string.txt_audition_ing)
                ivAction.setImageResource(R.drawable.icon_trend_audio_record_pause)
                ivIconVoiceRecordLeft.visibility = View.VISIBLE
                ivIconVoiceRecordRight.visibility = View.VISIBLE
                playRecordAnimation(ivIconVoiceRecordLeft)
                playRecordAnimation(ivIconVoiceRecordRight)
                groupRetryAndSave.visibility = View.GONE
            }
        }

        override fun cancelRecording() {
            // Clears the saved voice, the timer and every panel control.
            resetVoiceRecord()
        }

        override fun pauseRecording() {
            with(binding) {
                //停止
                durationChronometer.text =
                    DateTimeUtils.formatMinuteSecond(RecordManager.instance.recordDuration)
                ivAction.setImageResource(R.drawable.icon_trend_audio_record_play)
                ivIconVoiceRecordLeft.visibility = View.GONE
                ivIconVoiceRecordRight.visibility = View.GONE
                //重置-保存
                groupRetryAndSave.visibility = View.VISIBLE
            }
        }

        // Loads the recording animation into the given view each time a recording state shows it.
        fun playRecordAnimation(lottieAnimationView: LottieAnimationView) {
            ImageLoader.loadLottie(
                lottieAnimationView,
                "https://static.example/client/animation/common/trend_voice_record.json"
            )
        }
    }

    private fun startVoiceTimer() {
        // The timer is built once per saved voice, using its duration at first play. Later plays
        // restart that same timer.
        voiceTimer ?: run {
            // Seconds to milliseconds: a 12-second clip gives 12000 ms with a tick each 1000 ms,
            // and the label counts down in whole seconds; onFinish restores the full 12.
            val total = voiceDuration * 1000
            voiceTimer = object : CountDownTimer(total, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.timeTv.text =
                        getString(R.string.trend_voice_time, millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    binding.timeTv.text =
                        getString(R.string.trend_voice_time, voiceDuration)
                }
            }
        }
        // Cancelling first makes a replay restart from the full duration.
        voiceTimer?.cancel()
        voiceTimer?.start()
    }

    private fun resetVoiceRecord() {
        // Nulling the timer makes the next saved clip build a timer from its own duration.
        voiceUrl = ""
        voiceDuration = 0
        recording = false
        voiceTimer?.cancel()
        voiceTimer = null
        with(binding) {
            //可转语音
            durationChronometer.stop()
            ivAction.setImageResource(R.drawable.icon_trend_audio_record)
            durationChronometer.text = getString(R.string.text_recoding_hint)
            tvStatus.text = getString(R.string.start_recording_hint)
            ivIconVoiceRecordLeft.visibility = View.GONE
            ivIconVoiceRecordRight.visibility = View.GONE
            groupRetryAndSave.visibility = View.GONE
            trendContentEdit.isEnabled = true
        }
        // Removing the voice may leave nothing to post, so the button is rechecked.
        refreshSubmitState()
    }

    private fun applyRecordingState(isPlaying: Boolean) {
        // Playing runs the animation; stopping cancels it and parks it at progress 0.5. The play
        // button's selected state mirrors isPlaying.
        with(binding) {
            if (isPlaying) {
                voicePlayLott.playAnimation()
            } else {
                voicePlayLott.cancelAnimation()
                voicePlayLott.progress = 0.5F
            }
            voicePlayIv.isSelected = isPlaying
        }
    }
}
