/*
 * Plays an audio file given as a path string: playInternal stores the path and hands the base
 * player a one-off AudioItem wrapping it, starting from the given position.
 */
package app.voiceplayer

import android.content.Context
import app.audio.player.AudioItem
import app.audio.player.AudioPlayerBase

internal class AudioPathLoader(private val mContext: Context) : AudioPlayerBase<String>(mContext, false) {
    private var path: String? = null

    override fun playInternal(
        position: Long,
        audioPath: String,
        callback: PlayCallback,
        streamType: Int
    ) {
        path = audioPath
        this.play(
            object : AudioItem {
                // Paths are compared as strings, and a null item counts as an empty path, so it
                // matches only an empty audioPath.
                override fun isSameItem(item: AudioItem?): Boolean =
                    item?.path.orEmpty() == audioPath

                override fun getPath(): String = audioPath
            },
            callback, streamType, true, position
        )
    }
}
