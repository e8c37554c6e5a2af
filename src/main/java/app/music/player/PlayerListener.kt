/*
 * Receives each Message MusicPlayer dispatches, before MusicPlayer acts.
 */
package app.music.player

import android.os.Message

interface PlayerListener {
    fun onMessage(message: Message)
}
