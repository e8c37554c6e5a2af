/*
 * A test screen that drives one video gift view from three buttons: attach hands the view this
 * activity twice along with both listeners and then prepares it, start plays a fixed test URL, and
 * detach stops and then releases it. The listeners only answer with toasts, ignore progress, and
 * stay silent on success.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.Bundle
import app.listener.LoadListener
import app.listener.ResultListener
import app.ui.binding.LayoutVideoGiftViewBinding
import com.lannenia.base.activity.BaseActivity
import progress.ProgressItem
import ui2.showToast

/**
 * 视频礼物播放测试: attach binds and prepares the player, start plays the test gift, detach stops
 * and releases it.
 */
class VideoGiftViewActivity : BaseActivity() {
    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy { LayoutVideoGiftViewBinding.inflate(layoutInflater) }

    private val loadListener = object : LoadListener {
        override fun onStart() {
            showToast("video gift start")
        }

        override fun onFinish() {
            showToast("video gift finish")
        }

        override fun onProgress(progress: Int, total: Int, infoTaskMessage: ProgressItem) {
        }
    }

    private val resultListener = object : ResultListener {
        // Only a failed result shows a toast; a null msg leaves just the error code in the text.
        override fun onResult(succ: Boolean, errCode: String, status: Int, param: Int, msg: String?) {
            if (!succ) showToast("video gift error $errCode ${msg ?: ""}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        binding.attachButton.text = "attach"
        binding.detachButton.text = "detach"
        binding.startButton.text = "start"
        binding.attachButton.setOnClickListener {
            // init runs before prepare, and the start button repeats neither, so the test expects
            // attach to be pressed before start.
            binding.videoGiftView.init(this, this, loadListener, resultListener)
            binding.videoGiftView.prepare()
        }
        binding.detachButton.setOnClickListener {
            binding.videoGiftView.stop()
            binding.videoGiftView.release()
        }
        binding.startButton.setOnClickListener {
            binding.videoGiftView.play(TEST_GIFT_URL)
        }
    }

    companion object {
        private const val TEST_GIFT_URL = "http://static.example/gift/test_video_gift.mp4"
    }
}
