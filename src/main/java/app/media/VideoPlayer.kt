/*
 * Each call goes straight to one MediaPlayer, so its state order applies: setDataSource, then
 * prepare, then start once prepared. mode is only stored.
 */
package app.media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * 房间背景视频的播放器（休眠房）：MediaPlayer 上的一层，准备好后把自己交给监听。
 */
class VideoPlayer(private val context: Context) {

    private val player = MediaPlayer()

    /** 画面的显示模式，由调用方设定 */
    private var mode = 0

    fun setOnPreparedListener(listener: ((VideoPlayer) -> Unit)?) {
        // A null listener clears the callback. Otherwise the listener receives this wrapper, not
        // the MediaPlayer.
        player.setOnPreparedListener(if (listener == null) null else MediaPlayer.OnPreparedListener { listener(this) })
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setDataSource(uri: Uri) {
        player.setDataSource(context, uri)
    }

    /** 异步准备，准备好后回调 setOnPreparedListener 的监听 */
    fun prepare() {
        player.prepareAsync()
    }

    fun start() {
        player.start()
    }

    fun release() {
        player.release()
    }
}
