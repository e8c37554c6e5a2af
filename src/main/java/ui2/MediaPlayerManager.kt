/*
 * Single shared MediaPlayer wrapper. play stops whatever was playing, resets the reused player and
 * prepares the new source asynchronously. The prepared flag and the current listener are the
 * shared state. The prepared callback starts playback and the progress ticks, while completion,
 * error and stop each clear the listener so it receives its end callbacks only once. release frees
 * the player, so the next play creates a new one.
 */
package ui2

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * 全局唯一的语音播放器：同一时间只播一段网络/本地音频，新的播放会先停掉旧的。
 */
object MediaPlayerManager {

    private var player: MediaPlayer? = null
    private var listener: PlayerEventAdapter? = null
    /**
     * True only between the prepared callback and completion, error or stop. Progress ticks and
     * the player stop call both check it, because MediaPlayer throws IllegalStateException for
     * those calls in other states.
     */
    private var prepared = false

    private val progressHandler = Handler(Looper.getMainLooper())

    /** 播放中每 200 ms 把进度回调给当前监听 */
    private val progressTick = object : Runnable {
        override fun run() {
            val mp = player ?: return
            val l = listener ?: return
            if (!prepared) return
            try {
                // Position and duration are in milliseconds; 3000 and 15000 mean 3 s into a 15 s
                // clip.
                l.onPlayProgress(mp.currentPosition.toLong(), mp.duration.toLong())
                l.onProgress(mp.currentPosition.toLong(), mp.duration.toLong())
            } catch (e: IllegalStateException) {
                // A player that has left a valid state ends the tick chain instead of rescheduling
                // it.
                return
            }
            progressHandler.postDelayed(this, 200)
        }
    }

    /** 当前（或最后一次）播放的地址 */
    var url: String? = null
        private set

    fun isPrepared(): Boolean = prepared

    fun clearUrl() {
        url = null
    }

    fun play(url: String?, listener: PlayerEventAdapter?) {
        // stop runs first, so the previous listener gets its stop callbacks before the new
        // listener is stored.
        stop()
        if (url.isNullOrEmpty()) {
            // An empty url only reports an error to the new listener, and url keeps its previous
            // value because stop does not clear it.
            listener?.let { notifyError(it) }
            return
        }
        this.url = url
        this.listener = listener
        val mp = player ?: MediaPlayer().also { player = it }
        try {
            mp.reset()
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            mp.setDataSource(url)
            mp.setOnPreparedListener {
                prepared = true
                it.start()
                // Reads the field rather than the parameter, so nothing is notified if stop ran
                // between prepareAsync and this callback.
                this.listener?.run {
                    onPrepared(); onStart(); onPlayStart(); onPlayStarted()
                }
                // Removing any pending tick first keeps a single tick chain running.
                progressHandler.removeCallbacks(progressTick)
                progressHandler.post(progressTick)
            }
            mp.setOnCompletionListener {
                prepared = false
                val l = this.listener
                // The listener is detached before its callbacks run, so a play call made from
                // inside them installs its own listener without it being cleared afterwards.
                this.listener = null
                l?.run { onCompletion(); onComplete(); onPlayComplete(); onPlayEnd(); onPlayEnded() }
            }
            mp.setOnErrorListener { _, _, _ ->
                prepared = false
                val l = this.listener
                this.listener = null
                l?.let { notifyError(it) }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            prepared = false
            // The field is cleared, but the parameter still receives the error callback.
            this.listener = null
            listener?.let { notifyError(it) }
        }
    }

    /** 停止当前播放，回调 onStop；保留播放器供下次使用 */
    fun stop() {
        progressHandler.removeCallbacks(progressTick)
        val l = listener
        listener = null
        val mp = player
        if (mp != null) {
            try {
                // The player's stop is called only while prepared and playing; reset then returns
                // it to the idle state either way so it can be reused.
                if (prepared && mp.isPlaying) mp.stop()
                mp.reset()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        // Stop callbacks fire only if something was playing or waiting to prepare, so calling stop
        // twice notifies nobody the second time.
        if (prepared || l != null) {
            prepared = false
            l?.run { onStop(); onPlayStop(); onPause(); onPlayPause() }
        }
    }

    /** 停止并释放播放器 */
    fun release() {
        stop()
        player?.release()
        player = null
        url = null
    }

    private fun notifyError(l: PlayerEventAdapter) {
        l.onError()
        l.onPlayError()
    }
}
