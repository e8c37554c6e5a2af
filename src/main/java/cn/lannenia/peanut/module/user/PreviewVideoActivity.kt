/*
 * Plays the video whose address arrives in the "video_url" extra, with a back button and title in
 * the title bar. Playback starts in onCreate, pauses in onPause and stops in onDestroy.
 */
package cn.lannenia.peanut.module.user

import app.ui.binding.VideoPreviewBinding
import android.net.Uri
import android.os.Bundle
import android.view.View
import cn.ixririo.dbeat.R
import com.lannenia.base.activity.BaseActivity

class PreviewVideoActivity : BaseActivity() {
    private lateinit var mBinding: VideoPreviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = VideoPreviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.titleBar.backView.setOnClickListener { view: View? -> finish() }
        mBinding.titleBar.titleView.setText(R.string.txt_preview)
        // A missing extra becomes an empty string, which is still parsed and handed to the video
        // view.
        val uri = this@PreviewVideoActivity.intent.getStringExtra("video_url") ?: ""
        mBinding.videoView.setVideoURI(Uri.parse(uri))
        mBinding.videoView.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoView.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }
}
