/*
 * Creates a muted, low-latency video player that draws into a texture view bound to the game view
 * model, and ties its teardown to the host lifecycle. initPlayer builds the view, configures the
 * options and retries, prepares the player and attaches the display, then reports loading
 * progress. releasePlayer detaches the display before it frees the view and the player. onResume
 * and onPause reach only the player that initPlayer stored, so they do nothing before it runs or
 * after a release.
 */
package app.game.sud

import android.app.Activity
import android.content.Context
import android.os.Build
import cn.lannenia.im.playerkit.core.view.BaseTextureView
import cn.lannenia.im.playerkit.sdk.view.AdvanceTextureView
import app.player.model.LatencyMode
import app.player.model.PlayerOptions
import app.player.model.PlayerRetryConfig
import app.player.model.ScaleMode
import player.AudioPlayer2
import videoplayer.AudioPlayerFactory
import sudviewmodel.GamePlayerViewModel

class GamePlayerView : GamePlayerViewModel() {

    var textureView: BaseTextureView? = null
    var player: AudioPlayer2? = null

    fun initPlayer(activity: Context, url: String?) {
        val view = AdvanceTextureView(activity)
        bindView(view)
        textureView = view
        val options: PlayerOptions = PlayerOptions().apply {
            // Looping is turned on only when the device runs below Android P (API 28).
            this.loopEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
            this.muted = true
            this.lowLatencyEnabled = true
            this.mode = LatencyMode.DELAY_PULL_UP
        }
        val audioPlayer =
            AudioPlayerFactory.create(activity, url ?: "", options)
        audioPlayer.setRetryConfig(
            PlayerRetryConfig().apply {
                this.count = 3
                this.delayDefault = 1000
                this.delayArray = longArrayOf(100, 500, 3000)
            }
        )
        audioPlayer.prepare()
        audioPlayer.setDisplay(view, ScaleMode.FULL)
        this.player = audioPlayer
        // The run block only groups the progress report, and it runs right away on the calling
        // thread.
        run {
            onGameLoadingProgress(3, 0, 100)
        }
    }

    fun start(activity: Activity, url: String?) {
        initPlayer(activity, url)
    }

    /**
     * The display is cleared before the texture view and then the player are released. The player
     * field is set to null in every case, so a second call finds null and does nothing.
     */
    fun releasePlayer() {
        val audioPlayer = player
        if (audioPlayer != null) {
            audioPlayer.setDisplay(null, ScaleMode.NONE)
            textureView?.release()
            this.textureView = null
            audioPlayer.release()
        }
        player = null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopGame()
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        player?.setActive(true)
    }

    override fun onPause() {
        super.onPause()
        player?.setPaused(true)
    }
}
