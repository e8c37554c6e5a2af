/*
 * Runs a screen where the user writes a short note, can attach an uploaded voice clip, and submits
 * both through the presenter. Text edits drive the character counter and the submit button, which
 * is enabled only when there is non-blank text and the remaining count read from AppPrefs is above
 * zero. VoiceRecordListener turns recorder callbacks into recordState and hands finished files to
 * uploadVoiceFile, which fills voiceInfo for the next submit. A danmaku overlay scrolls tip texts
 * that are re-added every 20 seconds once first shown, and tapping a tip copies it into the
 * editor. onTimerTick writes back the reduced count, clears the form and plays a two-second send
 * animation over the hidden main layout.
 */
package cn.lannenia.peanut.module.message.welrera.ui

import app.analytics.EventSender
import app.analytics.EventTracker
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.IssueWelreRaBody
import cn.lannenia.peanut.bean.VoiceInfoPublicBean
import cn.lannenia.peanut.ucloud.UcloudUploader
import cn.lannenia.peanut.ucloud.UploadCallback
import cn.lannenia.peanut.ucloud.UploadResult
import cn.lannenia.peanut.view.RoundedBackgroundSpan
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import ui2.AppConfig
import ui2.showToast
import app.jalretec.WelreRaTimerView
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import app.ui.binding.IssueWelreRaBinding
import org.json.JSONObject
import app.notice.filter.AppPrefs
import app.welrera.presenter.WelreRaInfoPresenter
import app.deeplink.AppRouter
import app.util.AppUtils
import app.util.DensityUtils
import app.util.ScreenUtils
import com.devbrackets.android.exomedia.core.video.scale.ScaleType
import android.net.Uri
import voice.VoiceRecordHelper
import java.io.File

/**
 * 扔小纸条发布页面
 */
@Route(path = "/message/issue_drifting_bottle")
class IssueWelreRaActivity :
    MVPBaseActivity<WelreRaInfoPresenter, WelreRaTimerView>(),
    WelreRaTimerView, View.OnClickListener {

    private lateinit var binding: IssueWelreRaBinding

    /**
     * Values used: 0 idle or reset, 1 recording (set by onStart), 2 completed. Only 1 blocks a
     * submit.
     */
    private var recordState = 0  // 录音状态

    /**
     * Cached copy of the persisted publish count, reloaded by refreshRemainingTimes. onTimerTick
     * writes freeTimes - 1 back, so this must be current before that call.
     */
    private var freeTimes = 0
    /**
     * Makes sure hintPoster is posted only once. Posting it on every click would queue extra
     * copies, each adding the full tip set every 20 s.
     */
    private var firstInspirationClick = true

    /**
     * Filled by the upload callback and read at submit time. resetVoiceInfo clears it.
     */
    private val voiceInfo = VoiceInfoPublicBean()
    private val danmakuContext = DanmakuContext.create()
    /**
     * Created during construction, so it runs on the main thread's looper. onDestroy removes
     * everything posted to it.
     */
    private val handler = Handler()
    /**
     * Each run adds every non-empty tip, spaced 1 s apart from the overlay's current time, then
     * reposts itself 20 s later. Example: currentTime 5000 with tips at index 0 and 2 gives times
     * 5000 and 7000. A skipped empty entry still keeps its slot.
     */
    private val hintPoster = object : Runnable {
        override fun run() {
            val currentTime = binding.danmakuView.currentTime
            AppConfig.getBottleTips().forEachIndexed { index, text ->
                if (!TextUtils.isEmpty(text)) {
                    addDanmaku(text, currentTime + index * 1000L)
                }
            }
            handler.postDelayed(this, 20_000)
        }
    }

    /**
     * The helper captures binding, so it must not be built before onCreate inflates it. Its first
     * access is in initViews.
     */
    private val controllerLazy = lazy {
        VoiceRecordHelper(
            this,
            binding,
            VoiceRecordListener(this),
        )
    }

    /**
     * Passed as the cache proxy in setupDanmaku.
     */
    private val danmakuEventListener = DanmakuTextSanitizer()

    override fun isImmersionEnabled(): Boolean = false

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    override fun getPresenterClass(): Class<WelreRaInfoPresenter>? {
        return WelreRaInfoPresenter::class.java
    }

    override fun getViewClass(): Class<WelreRaTimerView>? {
        return WelreRaTimerView::class.java
    }

    override fun onTimerTick(data: Any?) {
        // Saves one less than the cached count. The refresh right after reads it back, so
        // freeTimes and the hint show the new value.
        AppPrefs.setPublishCount(freeTimes - 1)
        // 更新UI显示
        refreshRemainingTimes()
        // 发布成功后重置为录音状态（不包括UI更新）
        resetVoiceInfo()
        // Setting empty text fires the TextWatcher, which resets the counter to 0 and disables the
        // submit button.
        binding.contentEt.setText("")

        // 隐藏主界面
        binding.titleBarCl.visibility = View.GONE
        binding.layoutCl.visibility = View.GONE
        binding.linearLl.visibility = View.GONE
        binding.welreRaSendTv.visibility = View.VISIBLE
        binding.welreRaSendIv.visibility = View.VISIBLE
        binding.welreRaSendHintTv.visibility = View.VISIBLE

        // 执行上下往复的弹动动画
        val animator = ObjectAnimator.ofFloat(binding.welreRaSendIv, View.TRANSLATION_Y, 0f, -28f, 0f)
        // The icon moves 0 → -28 px → 0 within each 1000 ms run. repeatCount 1 plays it twice,
        // 2000 ms in total.
        animator.duration = getAnimationDuration()
        animator.repeatCount = 1
        animator.interpolator = LinearInterpolator()
        animator.start()

        // 延迟后停止动画并恢复UI
        binding.welreRaSendTv.postDelayed({
            binding.welreRaSendTv.visibility = View.GONE
            // Stops the animator if it is still running when the delay ends, before the icon is
            // hidden.
            animator.cancel()
            binding.welreRaSendIv.visibility = View.GONE
            binding.welreRaSendHintTv.visibility = View.GONE
            binding.titleBarCl.visibility = View.VISIBLE
            binding.linearLl.visibility = View.VISIBLE
            binding.layoutCl.visibility = View.VISIBLE
        }, getAnimationDelay())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before initViews, because every listener and the lazy recorder use binding.
        binding = IssueWelreRaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // Only changes existing layout params; the safe call skips this when the view has none.
        binding.viewStatusBar.layoutParams?.height = ScreenUtils.getStatusBarHeight(this)

        // 设置背景视频
        setupPreviewVideo()

        // 设置按钮点击事件
        binding.welreRaBackIv.setOnClickListener(this)
        binding.linearLl.setOnClickListener(this)
        binding.issueWelreRaTv.setOnClickListener(this)
        binding.retryTv.setOnClickListener(this)
        binding.letterCountTv.text = getString(R.string.common_text_length_50, 0)

        // 更新剩余次数显示
        refreshRemainingTimes()
        // 更新初始状态
        updateSubmitButton()

        // Counts the trimmed length, so "  hi " shows 2 and text made only of spaces shows 0 and
        // keeps the button disabled.
        binding.contentEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = binding.contentEt.text.toString().trim().length
                if (length > 0) {
                    binding.letterCountTv.text = getString(R.string.common_text_length_50, length)
                } else {
                    binding.letterCountTv.text = getString(R.string.common_text_length_50, 0)
                }
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })

        // 初始化语音录制
        getController().init(60_000L)

        binding.inspirationTv.setOnClickListener(this)
        // The overlay starts hidden. Only the inspiration button shows it and starts the tip loop.
        binding.danmakuView.hide()
        setupDanmaku()
        binding.danmakuView.setOnDanmakuClickListener(object : IDanmakuView.OnDanmakuClickListener {
            override fun onDanmakuClick(danmakus: IDanmakus?): Boolean {
                if (danmakus != null) {
                    // When several tips are hit, the last one in the set is used. Setting its text
                    // also fires the TextWatcher, which updates the counter and the button.
                    val d = danmakus.last()
                    if (d != null) {
                        binding.contentEt.setText(d.text)
                        // Puts the cursor at the trimmed length of the new text.
                        binding.contentEt.setSelection(
                            binding.contentEt.text.toString().trim().length
                        )
                        // Returning true consumes the tap; false lets the overlay handle it.
                        return true
                    }
                }
                return false
            }

            override fun onViewClick(view: IDanmakuView?): Boolean {
                return false
            }

            override fun onDanmakuLongClick(danmakus: IDanmakus?): Boolean {
                return false
            }
        })
    }

    /**
     * 设置弹幕
     */
    private fun setupDanmaku() {
        // Duplicate merging is off, so the same tip text is shown again on each 20 s round. Type
        // 1, the only type addDanmaku creates, is capped at 3 lines and kept from overlapping;
        // type 5 may overlap.
        danmakuContext.setScrollSpeedFactor(1.9f).setDanmakuStyle(0, 3f).setDuplicateMergingEnabled(false).let {
            it.setCacheStuffer(
                RoundedBackgroundSpan(this),
                danmakuEventListener
            ).setMaximumLines(
                hashMapOf(
                    1 to 3
                )
            ).preventOverlapping(
                hashMapOf(
                    1 to true,
                    5 to false
                )
            )
        }

        binding.danmakuView.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer?) {}
            override fun drawingFinished() {}
            // Playback starts only once prepare has finished.
            override fun prepared() {
                binding.danmakuView.start()
            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {

            }
        })
        // The parser returns an empty list, so the overlay starts with no items; all items come
        // from addDanmaku.
        binding.danmakuView.prepare(
            DanmakuListFactory(),
            danmakuContext
        )
        binding.danmakuView.enableDanmakuDrawingCache(true)
    }

    private fun setupPreviewVideo() {
        binding.bgIssueWelreRaVv.apply {
            // Loops the background clip (repeat mode 1). The preview image is shown until the
            // player is prepared, and then playback starts.
            setRepeatMode(1)
            setScaleType(ScaleType.CENTER)
            setMedia(Uri.parse("rawresource:///2131755013"))
            setPreviewImage(R.drawable.issue_small_note_bg)
            setOnPreparedListener { binding.bgIssueWelreRaVv.start() }
        }
    }

    /**
     * 获取语音录制器（延迟初始化）
     */
    private fun getController(): VoiceRecordHelper {
        return controllerLazy.value
    }

    /** One bob of the sent-note icon, in milliseconds. */
    private fun getAnimationDuration(): Long = 1000L

    /** The icon bobs twice (repeatCount 1), so the screen comes back after both runs. */
    private fun getAnimationDelay(): Long = 2 * getAnimationDuration()

    /**
     * 更新剩余次数显示
     */
    private fun refreshRemainingTimes() {
        // 获取最新剩余次数
        freeTimes = AppPrefs.getPublishCount()
        // 更新提示文案
        binding.issueWelreRaHintTv.text = getString(
            R.string.throw_away_small_note_time,
            freeTimes.toString()
        )
    }

    private fun startHintLoop() {
        // The first run happens at once, then every 20 s until onDestroy. The loop keeps going
        // while the overlay is hidden.
        handler.post(hintPoster)
    }

    private fun uploadVoiceFile(path: String?, duration: Long) {
        // A blank path shows an error and skips the upload, so voiceInfo keeps its current values.
        if (path.isNullOrBlank()) {
            showToast(getString(R.string.server_error))
            return
        }

        val file = File(path)
        // Size is recorded only for an existing regular file; otherwise the previous content_size
        // remains.
        if (file.exists() && file.isFile) {
            voiceInfo.content_size = file.length()
        }

        UcloudUploader.uploadFileByPath(
            this@IssueWelreRaActivity,
            path,
            object : UploadCallback {
                override fun onSuccess(result: UploadResult?) {
                    // All three fields are stored only when both url and MD5 are present;
                    // otherwise voiceInfo is left unchanged.
                    if (result != null &&
                        !result.url.isNullOrBlank() &&
                        !result.contentMd5.isNullOrBlank()
                    ) {
                        voiceInfo.voice_duration = duration
                        voiceInfo.voice_url = result.url
                        voiceInfo.content_md5 = result.contentMd5
                    } else {
                        showToast(getString(R.string.server_error))
                    }
                }

                override fun onError(e: Exception?) {
                    // Shows the exception text, or the generic server error when that text is
                    // empty.
                    showToast(
                        e.toString().ifEmpty {
                            getString(R.string.server_error)
                        }
                    )
                }
            }
        )
    }

    private fun addDanmaku(text: String, time: Long) {
        // Type 1 item with priority 0, not marked live, 14 dp text. The shadow, underline and
        // border colors are set to 0 (fully transparent ARGB).
        danmakuContext.danmakuFactory.createDanmaku(1).apply {
            this.text = text
            priority = 0
            isLive = false
            textSize = DensityUtils.dp2px(this@IssueWelreRaActivity, 14f).toFloat()
            setTime(time)
            textColor = ContextCompat.getColor(this@IssueWelreRaActivity, R.color.color_715736)
            textShadowColor = 0
            underlineColor = 0
            borderColor = 0
            binding.danmakuView.addDanmaku(this)
        }
    }

    /**
     * 更新提交按钮
     */
    private fun updateSubmitButton() {
        val hasText = binding.contentEt.text.toString().trim().isNotEmpty()
        // Example: freeTimes 0 with text entered still gives the disabled, semi-transparent
        // background.
        val hasRemaining = freeTimes > 0

        if (hasText && hasRemaining) {
            binding.issueWelreRaTv.isEnabled = true
            binding.issueWelreRaTv.setBackgroundResource(R.drawable.shape_6a6afb_r25)
        } else {
            binding.issueWelreRaTv.isEnabled = false
            binding.issueWelreRaTv.setBackgroundResource(R.drawable.shape_6a6afb_a50_r25)
        }
    }

    private fun updateInspirationIcon(show: Boolean) {
        binding.inspirationTv.setCompoundDrawablesWithIntrinsicBounds(
            if (show) R.drawable.icon_inspiration else R.drawable.icon_inspiration_close,
            0,
            0,
            0
        )
    }

    /**
     * 重置语音信息
     */
    private fun resetVoiceInfo() {
        // Clears the helper and the cached upload result, and returns recordState to 0. After
        // this, a submit sends empty voice fields.
        getController().resetAll()
        voiceInfo.content_size = 0
        voiceInfo.voice_duration = 0
        voiceInfo.content_md5 = ""
        voiceInfo.voice_url = ""
        recordState = 0
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Closes the screen without saving.
            R.id.small_note_back_iv -> {
                finish()
            }
            // Opens the note list route and logs the click.
            R.id.linear_ll -> {
                AppRouter.navigate("/message/watch_small_note", null)
                EventTracker.logClick(this, -141L, 27)
            }
            R.id.inspiration_tv -> {
                // Hides the keyboard, toggles the overlay, then sets the icon from the state after
                // the toggle.
                AppUtils.hideKeyboard(binding.contentEt)
                if (binding.danmakuView.isShown) {
                    binding.danmakuView.hide()
                } else {
                    binding.danmakuView.show()
                }
                updateInspirationIcon(binding.danmakuView.isShown)
                if (firstInspirationClick) {
                    startHintLoop()
                    firstInspirationClick = false
                }
            }
            R.id.retry_tv -> {
                // 重置录音状态为待录音
                resetVoiceInfo()
            }

            R.id.issue_small_note_tv -> {
                // 提交前检查录音状态
                if (recordState == 1) { // 如果正在录音
                    showToast(getString(R.string.voice_record_hint_text))
                    return
                }
                // The overlay is hidden so it is not over the send animation.
                binding.danmakuView.hide()
                updateInspirationIcon(binding.danmakuView.isShown)
                // 创建SmallNote实体对象
                val issueWelreRaBody = IssueWelreRaBody()
                issueWelreRaBody.voice_url = voiceInfo.voice_url
                issueWelreRaBody.content_md5 = voiceInfo.content_md5
                // Milliseconds become whole seconds as a string, truncated: 4700 gives "4".
                issueWelreRaBody.voice_duration = (voiceInfo.voice_duration / 1000).toInt().toString()
                issueWelreRaBody.content_size = voiceInfo.content_size.toInt()
                // Sends the trimmed text, which matches the length the counter shows.
                issueWelreRaBody.text_content = binding.contentEt.text.trim().toString()

                // 提交小纸条到服务器
                presenter.postWelreRaInfo(issueWelreRaBody)
                EventTracker.logClick(this, -140L, 27)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses video and overlay, and stops and releases the recorder.
        binding.bgIssueWelreRaVv.pause()
        binding.danmakuView.pause()
        getController().stopAndRelease()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the background clip, which the prepared listener otherwise starts the first
        // time.
        binding.bgIssueWelreRaVv.start()
        binding.danmakuView.resume()
    }

    override fun onDestroy() {
        // Pending hintPoster runs are removed first, so none can reach the overlay after it is
        // released.
        handler.removeCallbacksAndMessages(null)
        binding.bgIssueWelreRaVv.release()
        binding.danmakuView.release()
        binding.issueWelreRa.removeAllViews()
        super.onDestroy()
    }

    override fun getPageParams(): JSONObject {
        // Page parameters for analytics.
        return EventSender.buildContentJson(-123L, 27)
    }

    /**
     * Maps recorder callbacks onto recordState and forwards finished recordings to
     * uploadVoiceFile.
     */
    private class VoiceRecordListener(
        private val activity: IssueWelreRaActivity
    ) : VoiceRecordHelper.RecordListener {
        override fun onStart() {
            activity.recordState = 1
        }

        override fun onComplete() {
            activity.recordState = 2
        }

        /**
         * A recording that is too short goes back to idle, so submit is no longer blocked.
         */
        override fun onTooShort() {
            activity.recordState = 0
        }

        override fun onFinish(audioPath: String, duration: Long) {
            activity.uploadVoiceFile(audioPath, duration)
        }
    }

    private class DanmakuListFactory : BaseDanmakuParser() {
        /**
         * Gives the overlay an empty starting list; every item comes from addDanmaku.
         */
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }

    /**
     * prepareDrawing does nothing. releaseResource replaces Spanned text with an empty string when
     * the cache releases an item.
     */
    private class DanmakuTextSanitizer : BaseCacheStuffer.Proxy() {
        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
        }

        override fun releaseResource(danmaku: BaseDanmaku) {
            if (danmaku.text is Spanned) {
                danmaku.text = ""
            }
        }
    }
}
