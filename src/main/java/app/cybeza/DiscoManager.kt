/*
 * Wraps one lazily created DiscoGameManager and forwards game, audio and dance calls to it, and
 * each of them does nothing while no manager exists. initGame or startGame must run first. release
 * drops the manager and the record queue. The paused and foreground setters jointly decide the
 * volume. Dance attachments that arrive before the game plays are queued until flushPendingDances.
 */
package app.cybeza

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.DiscosDanceAttachment
import cn.lannenia.peanut.bean.disco.DiscoRecordQueue
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import app.notice.filter.UserSession
import game.DiscoGameManager
import ui2.showToastRes

@SuppressLint("StaticFieldLeak")
object DiscoManager {
    private var gameManager: DiscoGameManager? = null
    var recordQueue: DiscoRecordQueue? = null

    /**
     * Volume is 100 only when not paused and in the foreground, otherwise 0. Example: setting
     * paused to true in the foreground gives 0, and setting it back to false gives 100.
     */
    var paused: Boolean = false
        set(value) {
            field = value
            setVolume(if (value || !foreground) 0 else 100)
        }

    var foreground = true
        set(value) {
            field = value
            setVolume(if (value && !paused) 100 else 0)
        }

    fun initGame() {
        if (gameManager == null) {
            gameManager = DiscoGameManager()
        }
        // Hides the ping and version overlays on every call, including when the manager already
        // existed.
        gameManager?.gameConfig?.ui?.ping?.hide = true
        gameManager?.gameConfig?.ui?.version?.hide = true
    }

    fun resetGame() {
        gameManager?.reloadGame(null, gameManager?.currentGame)
    }

    fun getPlayingState() = gameManager?.playingState

    /**
     * Both ids read 0 when no record queue is set.
     */
    fun getGameEndTime(): Long = recordQueue?.gameEndTime ?: 0L

    fun getGameRecordId(): Long = recordQueue?.gameRecordId ?: 0L

    fun setGameText(str: String?) {
        gameManager?.setGameText(str)
    }

    fun setBgmUrl(url: String?) {
        gameManager?.setBgmUrl(url)
    }

    fun setGameVolume(volume: Int) {
        gameManager?.setGameVolume(volume)
    }

    fun setVolume(volume: Int) {
        gameManager?.setVolume(volume)
    }

    fun playDanceAction(danceAction: String?) {
        if (danceAction.isNullOrEmpty()) {
            // An empty single action is reported to the user as a server error, while playActions
            // skips empty entries silently.
            showToastRes(R.string.server_error)
            return
        }
        gameManager?.playAction(danceAction)
    }

    val videoViewLiveData: MutableLiveData<View>? get() = gameManager?.gameViewLiveData

    /**
     * Background music counts as open when no record queue is set.
     */
    fun isBgMusicOpen(): Boolean = recordQueue?.bgMusicOpen() ?: true

    var actionType: String = "ENTER_DANCE_POOL"


    fun startGame(activity: Activity) {
        initGame()
        gameManager?.let {
            val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
            val roomId = roomInfo?.voice_room?.voice_room_id
            it.startGame(activity, roomId.toString(), 1518058459630743553L)
        }
    }

    fun isGameLoaded(): Boolean = gameManager?.gameLoaded ?: false

    fun release() {
        gameManager?.release()
        // The manager is cleared before the flags are reset, so the setVolume calls made by the
        // setters reach no manager here.
        gameManager = null
        recordQueue = null
        paused = false
        foreground = true
    }

    fun pauseGame() {
        gameManager?.pauseGame(true)
    }

    fun resumeGame() {
        gameManager?.resumeGame()
    }

    fun pauseVideo() {
        gameManager?.pauseVideo()
    }

    fun playActions(actions: List<String?>?) {
        if (actions.isNullOrEmpty()) return
        for (danceAction in actions) {
            if (danceAction.isNullOrEmpty()) continue
            gameManager?.playAction(danceAction)
        }
    }

    fun sendGameMessage(type: Int, content: String) {
        gameManager?.sendGameMessage(type, content)
    }

    private val pendingDanceContents = mutableListOf<DiscosDanceAttachment>()

    fun handleDanceAttachment(danceContent: DiscosDanceAttachment) {
        // A missing manager or playing state counts as not playing, so the attachment is queued.
        if (getPlayingState()?.value == true) {
            // The local user's own attachment plays sender_actions, and everyone else's plays
            // common_actions.
            if (danceContent.sender_uid == UserSession.getUid2()) {
                playActions(danceContent.sender_actions)
            } else {
                playActions(danceContent.common_actions)
            }
        } else {
            pendingDanceContents.add(danceContent)
        }
    }

    /**
     * Replays queued attachments in arrival order with the same sender rule, then empties the
     * queue; nothing else in this object drains it.
     */
    fun flushPendingDances() {
        if (pendingDanceContents.isNotEmpty()) {
            for (item in pendingDanceContents) {
                if (item.sender_uid == UserSession.getUid2()) {
                    playActions(item.sender_actions)
                } else {
                    playActions(item.common_actions)
                }
            }
            pendingDanceContents.clear()
        }
    }
}
