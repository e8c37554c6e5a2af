/*
 * Keeps one process-wide background-music state and turns play, stop, resume, release and volume
 * requests into Messages for CurrentVoiceRoomManager.controlAudioMixing. Incoming messages enter
 * through dispatchMessage, which hands every message to all registered listeners and then acts on
 * codes 1, 3 and 10. Local actions report back through the same method with codes 100, 200, 300,
 * 400 and 500, so listeners see both incoming and self-generated notices. playNext, playPrevious
 * and togglePlay choose tracks from the shared playlist using currentMusicId, playMode and
 * started.
 */
package app.music.player

import android.os.Message
import bundle.BundleUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.Music
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import eventbus.EventBusHelper
import flags.ImActions
import app.util2.RandomUtil
import app.util.AppUtils

/**
 * Shared player state. Commands go to CurrentVoiceRoomManager.controlAudioMixing as a Message whose what
 * selects the action: 1 play, 2 stop, 3 resume, 4 release, 5 volume.
 */
object MusicPlayer {

    private val listeners = arrayListOf<PlayerListener>()
    private val playlist = arrayListOf<Music>()
    /**
     * Sent as arg1 of each volume message and copied into every play message's bundle.
     */
    private var volume = 30
    private var playing = false
    private var startTime: Long = 0
    private var lastPosition: Long = 0
    private var currentMusic: Music? = null
    /**
     * 0 means no current track, and playNext, playPrevious and togglePlay branch on that.
     */
    private var currentMusicId: Long = 0
    /**
     * 0 sequential, 1 single-track repeat, 2 random, as getPlayModeCode notes and dispatchMessage
     * and playNext act on.
     */
    private var playMode = 0
    /**
     * Set when a code-3 message arrives and cleared after togglePlay starts the first playlist
     * track; while it is set, togglePlay starts from the playlist instead of resuming.
     */
    private var started = false

    fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    fun play(music: Music) {
        val message = Message.obtain()
        message.what = 1
        fillMessageData(music, "0", message)
        CurrentVoiceRoomManager.getInstance().controlAudioMixing(message)
        // Local state changes only after the command is handed off, and playing becomes true
        // without waiting for any reply.
        currentMusic = music
        currentMusicId = music.id
        playing = true
    }

    /**
     * Unlike resetState, this empties the playlist and drops all listeners. It leaves volume, play
     * mode, startTime and lastPosition as they are and sends nothing to the mixer.
     */
    fun reset() {
        currentMusicId = 0
        currentMusic = null
        playing = false
        playlist.clear()
        listeners.clear()
    }

    fun setPlayMode(playMode: Int) {
        this.playMode = playMode
    }

    fun getPlayMode(): Int {
        return this.playMode
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setPlaylist(playlist: List<Music>) {
        this.playlist.clear()
        this.playlist.addAll(playlist)
    }

    fun getPlaylist(): ArrayList<Music> {
        // Returns the list object itself, so a caller's edits change what playNext and
        // playPrevious choose from.
        return playlist
    }

    fun setLastPosition(lastPosition: Long) {
        this.lastPosition = lastPosition
    }

    fun getLastPosition(): Long {
        return lastPosition
    }

    fun getVolume(): Int {
        return volume
    }

    fun setVolume(volume: Int) {
        this.volume = volume
        val message = Message.obtain()
        message.what = 5
        message.arg1 = this.volume
        CurrentVoiceRoomManager.getInstance().controlAudioMixing(message)
    }

    fun release() {
        val message = Message.obtain()
        message.what = 4
        CurrentVoiceRoomManager.getInstance().controlAudioMixing(message)
        // After the release command, local state is cleared and ImActions is posted; currentMusic
        // and the playlist are kept.
        resetState()
        EventBusHelper.post(ImActions())
    }

    fun getCurrentMusicId(): Long {
        return currentMusicId
    }

    fun resetState() {
        currentMusicId = 0
        lastPosition = 0
        startTime = 0
        playing = false
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun dispatchMessage(message: Message) {
        // Listeners receive each message before the state changes below, including the notices
        // this object sends to itself.
        for (listener in listeners) {
            listener.onMessage(message)
        }
        when (message.what) {
            1 -> {
                // In mode 1 a finished track replays currentMusic. In other modes, or with no
                // currentMusic, it moves on through playNext.
                if (playMode == 1) {
                    if (currentMusic != null) {
                        play(currentMusic!!)
                        return
                    }
                }
                playNext()
            }
            3 -> {
                val content = message.obj
                if (content is String) {
                    started = true
                    // An empty string keeps the current id. Any other text must parse as a Long,
                    // or toLong throws NumberFormatException.
                    if (content.isNotEmpty()) {
                        currentMusicId = content.toLong()
                    }
                    sendStop()
                    val msg = Message.obtain()
                    msg.obj = currentMusicId
                    msg.what = 400
                    dispatchMessage(msg)
                }
            }
            10 -> {
                playing = false
                val msg = Message.obtain()
                msg.what = 500
                dispatchMessage(msg)
            }
        }
    }

    fun togglePlay() {
        if (isPlaying()) {
            sendStop()
        } else {
            // Resume is sent only when a track id is set and started is false. Otherwise the first
            // playlist entry plays, code 300 is dispatched and started is cleared. An empty
            // playlist returns with no change.
            if (currentMusicId != 0L && !started) {
                sendResume()
            } else {
                if (playlist.isEmpty()) {
                    return
                }
                val music = playlist[0]
                play(music)
                val message = Message.obtain()
                message.what = 300
                dispatchMessage(message)
                started = false
            }
        }
    }

    /**
     * With no current track the first entry plays. Otherwise mode 0 or 1 takes the entry after the
     * current id and wraps past the end: with size 3 and the current track at index 2, the index
     * becomes 3 and is reset to 0. An id not in the list gives 0, mode 2 uses
     * RandomUtil.random(size - 1), and other modes use 0. A one-entry list returns without
     * playing. Code 100 reports the index in arg1.
     */
    fun playNext() {
        var index = -1
        if (currentMusicId == 0L) {
            if (playlist.isEmpty()) {
                return
            }
            index = 0
            val music = playlist[index]
            play(music)
        } else {
            if (playlist.isEmpty() || playlist.size == 1) {
                return
            }
            index = when (playMode) {
                0, 1 -> {
                    var nextIndex = 0
                    for (i in playlist.indices) {
                        val m = playlist[i]
                        if (currentMusicId == m.id) {
                            nextIndex = i + 1
                            break
                        }
                    }
                    nextIndex
                }
                2 -> {
                    RandomUtil.random(playlist.size - 1)
                }
                else -> {
                    0
                }
            }
            if (index >= playlist.size) {
                index = 0
            }
            val music = playlist[index]
            play(music)
        }
        if (index != -1) {
            val message = Message.obtain()
            message.what = 100
            message.arg1 = index
            dispatchMessage(message)
        }
    }

    /**
     * Mirrors playNext. With no current track the last entry plays, and in modes 0 and 1 the
     * previous entry is chosen, with -1 wrapping to the end: with the current track at index 0 and
     * size 4, the result is 3. An id not in the list leaves 0. Code 200 reports the index.
     */
    fun playPrevious() {
        var index = -1
        if (currentMusicId == 0L) {
            if (playlist.isEmpty()) {
                return
            }
            index = playlist.size - 1
            val music = playlist[index]
            play(music)
        } else {
            if (playlist.isEmpty()) {
                return
            }
            if (playlist.size == 1) {
                return
            }
            index = when (playMode) {
                0, 1 -> {
                    var nextIndex = 0
                    for (i in playlist.indices) {
                        val m = playlist[i]
                        if (currentMusicId == m.id) {
                            nextIndex = i - 1
                            break
                        }
                    }
                    nextIndex
                }
                2 -> {
                    RandomUtil.random(playlist.size - 1)
                }
                else -> {
                    0
                }
            }
            if (index < 0) {
                index = playlist.size - 1
            }
            val music = playlist[index]
            play(music)
        }
        if (index != -1) {
            val message = Message.obtain()
            message.what = 200
            message.arg1 = index
            dispatchMessage(message)
        }
    }

    fun sendResume() {
        val message = Message.obtain()
        message.what = 3
        CurrentVoiceRoomManager.getInstance().controlAudioMixing(message)
        playing = true
    }

    fun sendStop() {
        val message = Message.obtain()
        message.what = 2
        CurrentVoiceRoomManager.getInstance().controlAudioMixing(message)
        playing = false
    }

    /**
     * The name falls back from song_name to name and then to a localized unknown-song text. The
     * singer falls back to a localized unknown text. The id is stored under both id and music_id,
     * next to the current volume.
     */
    fun fillMessageData(music: Music, status: String, message: Message) {
        val musicName = if (!music.song_name.isNullOrEmpty()) {
            music.song_name
        } else if (!music.name.isNullOrEmpty()) {
            music.name
        } else {
            AppUtils.getFormattedString(R.string.txt_unknown_song)
        }
        val musicSinger = if (!music.singer.isNullOrEmpty()) {
            music.singer
        } else {
            AppUtils.getFormattedString(R.string.txt_unknown)
        }
        message.data = BundleUtils.bundleOf(
            "url" to music.url,
            "id" to music.id,
            "volume" to MusicPlayer.getVolume(),
            "music_id" to music.id,
            "music_name" to musicName,
            "music_singer" to musicSinger,
            "music_status" to status
        )
    }

    fun hasPlaylist(): Boolean {
        return playlist.size != 0
    }

    /**
     * Each result is the mode that follows in the cycle 0, 1, 2, 0; for example, mode 2 returns 0.
     */
    fun getPlayModeCode(): Int {
        // 0 顺序 1 单曲循环 2 随机
        return when (playMode) {
            0 -> 1
            1 -> 2
            2 -> 0
            else -> 1
        }
    }

    fun getPlayModeIcon(playMode: Int): Int {
        return when (playMode) {
            0 -> R.drawable.icon_play_mode_cir
            1 -> R.drawable.icon_play_mode_only
            2 -> R.drawable.icon_play_mode_random
            else -> R.drawable.icon_play_mode_cir
        }
    }

    /**
     * Linear search by currentMusicId. It returns null when the playlist is empty or no entry
     * matches.
     */
    fun findCurrentMusic(): Music? {
        if (playlist.isNotEmpty()) {
            for (m in playlist) {
                if (m.id == currentMusicId) {
                    return m
                }
            }
        }
        return null
    }
}
