/*
 * Records a spoken introduction, uploads it and saves it with the tag IDs as an accompany card
 * through the presenter. Launch extras can carry a voice that was uploaded earlier, and then the
 * playback panel shows at once. VoiceRecordController hands each finished recording to
 * onRecordSent. That method uploads it through UcloudUploader and, on success, stores the url,
 * md5, duration and size, then shows the playback panel and the complete button. AudioPathLoader
 * playback reports back through playCallback, which switches the play button state and runs a
 * countdown that shares countDownTimer with the upload and lifecycle code.
 */
package cn.lannenia.peanut.module.home.makefriends.ui

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import app.audio.player.AudioItem
import app.audio.player.AudioPlayerBase
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.AccompanyCardBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.ucloud.UcloudUploader
import cn.lannenia.peanut.ucloud.UploadCallback
import cn.lannenia.peanut.ucloud.UploadResult
import com.lannenia.base.activity.MVPBaseActivity
import app.ui.binding.MakeFriendsVoiceBinding
import app.timeutil.DateTimeUtils
import app.lantaren.dialog.DefaultActionListener
import org.greenrobot.eventbus.EventBus
import event.AccompanyCardSavedEvent
import accompany.presenter.PostMakeFriendsInfoPresenter
import voicerecord2.VoiceRecordController
import app.notice.filter.UserSession
import ui2.AppConfig
import ui2.getAppColor
import ui2.showToast
import app.makefriends.view.ResultView
import app.voiceplayer.AudioPathLoader
import java.io.File

class MakeFriendsVoiceActivity : MVPBaseActivity<PostMakeFriendsInfoPresenter, ResultView>(), ResultView, View.OnClickListener {

    private lateinit var binding: MakeFriendsVoiceBinding
    /**
     * Read from the "label" extra and copied into the saved card as is, so it can be null.
     */
    private var tagIds: ArrayList<Int>? = null
    private var countDownTimer: CountDownTimer? = null
    private var voiceTips: List<String>? = null
    /**
     * Milliseconds; the display and the saved card divide by 1000 and drop the remainder.
     */
    private var voiceDuration: Long = 0L
    private var voiceSize: Long = 0L
    /**
     * Set only by a successful upload on this screen, not by launch extras; it controls the back
     * confirmation and the complete button.
     */
    private var hasUploaded = false
    /**
     * Starts at 1 because initVoiceTips already shows tip 0.
     */
    private var voiceIndex = 1
    private var voiceUrl = ""
    private var voiceMd5 = ""

    override fun getPresenterClass(): Class<PostMakeFriendsInfoPresenter> {
        return PostMakeFriendsInfoPresenter::class.java
    }

    override fun getViewClass(): Class<ResultView> {
        return ResultView::class.java
    }

    /**
     * Asks before leaving only when a new upload exists: the action button finishes the activity
     * and cancel only dismisses the dialog.
     */
    private fun handleBack() {
        if (hasUploaded) {
            val dialog = CommonDialog(this)
            dialog.withTitleText(getString(R.string.hint))
                .withMessageText(getString(R.string.return_text))
                .withMessageCentered(true).withListener(object : DefaultActionListener() {
                    override fun onCancel() {
                        super.onCancel()
                        dialog.dismiss()
                    }

                    override fun onAction() {
                        super.onAction()
                        finish()
                    }
                })
            dialog.show()
        } else {
            finish()
        }
    }

    /**
     * Presenter success callback for postMakeFriendsInfo; the result value is ignored, and the
     * caller gets RESULT_OK plus an AccompanyCardSavedEvent.
     */
    override fun onResult(result: Any) {
        showToast(getString(R.string.save_succeed))
        setResult(Activity.RESULT_OK)
        EventBus.getDefault().post(AccompanyCardSavedEvent())
        finish()
    }

    /**
     * Keeps any list already set and shows its first entry, so it needs at least one tip.
     */
    private fun initVoiceTips() {
        val tips = AppConfig.getVoiceTips()
        if (voiceTips == null) {
            voiceTips = tips
        }
        voiceTips?.let {
            binding.tvVoiceText.text = it[0]
        }
    }

    /**
     * The lazy delegate lets this read playCallback, which is declared below; the first access is
     * in playVoice or onPause.
     */
    private val player: AudioPathLoader by lazy {
        AudioPathLoader(this@MakeFriendsVoiceActivity).apply {
            setInfo(this@MakeFriendsVoiceActivity.playCallback)
        }
    }
    /**
     * Items that are null are ignored; a real start switches to the playing state and restarts the
     * countdown, and finish resets the state and cancels the countdown.
     */
    private val playCallback: AudioPlayerBase.PlayCallback = object : AudioPlayerBase.PlayCallback {
        override fun onStart(audioItem: AudioItem?) {
            if (audioItem != null) {
                updatePlayState(true)
                startTimer()
            }
        }

        override fun onProgress(audioItem: AudioItem?, play: Long) {
        }

        override fun onFinish(audioItem: AudioItem?) {
            if (audioItem != null) {
                updatePlayState(false)
                countDownTimer?.cancel()
            }
        }
    }

    private fun playVoice(url: String) {
        player.play(url, playCallback)
    }

    /**
     * Duration goes as whole seconds in a string, e.g. 15800 ms becomes "15"; size is narrowed
     * from Long to Int.
     */
    private fun saveMakeFriendsInfo() {
        val accompanyCard = AccompanyCardBody().apply {
            tag_ids = this@MakeFriendsVoiceActivity.tagIds
            voice_url = this@MakeFriendsVoiceActivity.voiceUrl
            content_md5 = this@MakeFriendsVoiceActivity.voiceMd5
            voice_duration = (this@MakeFriendsVoiceActivity.voiceDuration / 1000).toInt().toString()
            content_size = this@MakeFriendsVoiceActivity.voiceSize.toInt()
            sex = UserSession.getSex()
            nick_name = UserSession.getNickName()
        }
        presenter.postMakeFriendsInfo(accompanyCard)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Fades the tip in over one second and steps through the list: with three tips the
            // shown index runs 1, 2, then resets to 0.
            R.id.tv_random_text -> {
                val animation = AlphaAnimation(0f, 1f)
                animation.duration = 1000
                binding.tvVoiceText.startAnimation(animation)
                voiceTips?.let {
                    if (voiceIndex >= it.size) {
                        voiceIndex = 0
                    }
                    binding.tvVoiceText.text = it[voiceIndex]
                    voiceIndex++
                }
            }
            // Plays whatever voiceUrl holds, which can be the URL passed in at launch.
            R.id.tv_voice_play -> {
                playVoice(voiceUrl)
            }
            // Clearing all four fields drops the upload, so the complete button hides until a new
            // upload succeeds.
            R.id.tv_voice_rerecording -> {
                voiceDuration = 0L
                voiceSize = 0L
                voiceUrl = ""
                voiceMd5 = ""
                hasUploaded = false
                updateCompleteButton()
                binding.clTranscribe.visibility = View.VISIBLE
                binding.clVoicePlay.visibility = View.GONE
                // Lets the controller drop any recording it still holds once the panels have
                // swapped back.
                recordController.cancelRecord()
            }
            else -> {}
        }
    }

    /**
     * The system back press goes through the same confirmation as the title bar button.
     */
    override fun onBackPressed() {
        handleBack()
    }

    private fun initViews() {
        binding.includeTitleBar.btnBack.setButtonType(3)
        binding.includeTitleBar.tvTitle.setText(R.string.make_friends_voice)
        binding.includeTitleBar.tvTitle.setTextColor(getAppColor(R.color.white))
        binding.includeTitleBar.tvRight.visibility = View.VISIBLE
        binding.includeTitleBar.tvRight.setText(R.string.complete)
        binding.includeTitleBar.tvRight.visibility = if (voiceUrl.isEmpty()) View.VISIBLE else View.GONE
        binding.includeTitleBar.tvRight.setTextColor(getAppColor(R.color.white))
        binding.includeTitleBar.tvRight.setOnClickListener {
            saveMakeFriendsInfo()
        }
        binding.includeTitleBar.btnBack.setOnClickListener {
            handleBack()
        }

        // Forces the lazy controller into existence here, after binding is inflated.
        recordController.initView(60_000L)
        binding.tvRandomText.setOnClickListener(this)
        // A sex value of 1 selects one background; any other value, including unknown, selects the
        // other.
        if (UserSession.getSex() == 1) {
            binding.rootLayout.setBackgroundResource(R.drawable.make_friends_bg_man)
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.make_friends_bg_girl)
        }
        // The playback panel is restored only when all four launch values are present and
        // positive.
        if (voiceUrl.isNotEmpty() && voiceMd5.isNotEmpty() && voiceSize > 0 && voiceDuration > 0) {
            showRecordedState()
        }
    }

    /**
     * Lazy because the controller needs binding, which exists only after onCreate inflates it.
     */
    private val recordController: VoiceRecordController by lazy {
        VoiceRecordController(this@MakeFriendsVoiceActivity, binding, object : VoiceRecordController.RecordListener {
            override fun onStartRecording() {
            }

            override fun onRecordSent(filePath: String, duration: Long) {
                // A blank path aborts with a toast and starts no upload.
                if (filePath.isNullOrBlank()) {
                    showToast(getString(R.string.save_abnormal))
                    return
                }
                val file = File(filePath)
                // Size comes from the local file before upload; if the file is missing, the
                // previous size is kept.
                if (file.exists() && file.isFile) {
                    voiceSize = file.length()
                }
                UcloudUploader.uploadFileByPath(this@MakeFriendsVoiceActivity, filePath,
                    object : UploadCallback {
                        override fun onSuccess(result: UploadResult?) {
                            // An upload without a url or md5 counts as failed and leaves all
                            // stored state unchanged.
                            if (result == null || result.url.isNullOrBlank() || result.contentMd5.isNullOrBlank()) {
                                showToast(getString(R.string.save_to_photo_fail))
                                return
                            }
                            voiceDuration = duration
                            // Dropping the timer makes startTimer build a new one with the new
                            // duration on the next play.
                            countDownTimer?.cancel()
                            countDownTimer = null
                            voiceUrl = result.url!!
                            voiceMd5 = result.contentMd5!!
                            showRecordedState()
                            // Set after the panel switch so that updateCompleteButton sees the new
                            // upload.
                            hasUploaded = true
                            updateCompleteButton()
                        }

                        override fun onError(e: Exception?) {
                            // Shows the exception text, falling back to the generic failure string
                            // only if that text is empty.
                            showToast(if (e.toString().isEmpty()) getString(R.string.save_to_photo_fail) else e.toString())
                        }
                    })
            }

            override fun onRecordComplete() {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MakeFriendsVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read before initViews, because initViews decides from them whether to show
        // the playback panel.
        tagIds = intent.getIntegerArrayListExtra("label")
        voiceUrl = intent.getStringExtra("voice_url") ?: ""
        voiceMd5 = intent.getStringExtra("voice_MD5") ?: ""
        voiceDuration = intent.getLongExtra("voice_time", 0)
        voiceSize = intent.getLongExtra("voice_size", 0)
        initViews()
        initVoiceTips()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the reference is dropped here; onPause has already cancelled any running countdown.
        countDownTimer = null
    }

    override fun onPause() {
        super.onPause()
        // Resets the play button, stops the countdown and stops current audio, so leaving the
        // screen ends playback.
        updatePlayState(false)
        countDownTimer?.cancel()
        player.stopCurrent()
    }

    /**
     * Swaps the button icon and label, and starts or stops the voice icon animation, all from one
     * flag.
     */
    private fun updatePlayState(isPlaying: Boolean) {
        binding.tvVoicePlay.setCompoundDrawablesWithIntrinsicBounds(
            if (isPlaying) R.drawable.icon_voice_stop else R.drawable.icon_voice_play,
            0,
            0,
            0
        )
        binding.tvVoicePlay.text = getString(if (isPlaying) R.string.stop_text else R.string.play_text)
        animateVoiceIcon(binding.ivIconVoiceBlack, isPlaying)
    }

    /**
     * Visible only after an upload on this screen.
     */
    private fun updateCompleteButton() {
        binding.includeTitleBar.tvRight.visibility = if (hasUploaded) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showRecordedState() {
        // INVISIBLE keeps the recording panel's space in the layout; rerecording makes it VISIBLE
        // again.
        binding.clTranscribe.visibility = View.INVISIBLE
        binding.clVoicePlay.visibility = View.VISIBLE
        binding.tvRecordVoice.text = DateTimeUtils.formatDuration((voiceDuration / 1000).toInt())
        // The play and rerecord listeners are attached only here, so those buttons respond only
        // after a recording is shown.
        binding.tvVoicePlay.setOnClickListener(this)
        binding.tvVoiceRerecording.setOnClickListener(this)
    }

    private fun startTimer() {
        if (countDownTimer == null) {
            // The timer is built once per recording, so its length is that recording's voiceDuration;
            // later plays restart this same countdown.
            countDownTimer = object : CountDownTimer(voiceDuration, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvRecordVoice.text = DateTimeUtils.formatDuration((millisUntilFinished / 1000).toInt())
                }

                override fun onFinish() {
                    binding.tvRecordVoice.text = DateTimeUtils.formatDuration((voiceDuration / 1000).toInt())
                }
            }
        }

        // Cancelling before start makes every play restart the countdown from the full duration;
        // each one-second tick shows the remaining whole seconds, and onFinish restores the full
        // length.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    private fun animateVoiceIcon(imageView: ImageView, isPlaying: Boolean) {
        if (isPlaying) {
            // An animation already in place is left alone, so repeated play calls do not restart
            // it.
            if (imageView.drawable !is android.graphics.drawable.AnimationDrawable) {
                imageView.setImageResource(R.drawable.nim_voice_animation_left)
                val animation = imageView.drawable as android.graphics.drawable.AnimationDrawable
                if (!animation.isRunning) {
                    animation.start()
                }
            }
        } else {
            if (imageView.drawable is android.graphics.drawable.AnimationDrawable) {
                (imageView.drawable as android.graphics.drawable.AnimationDrawable).stop()
            }
            // Stopping always ends on the static icon, whatever drawable was there before.
            imageView.setImageResource(R.mipmap.icon_voice_black_3)
        }
    }
}
