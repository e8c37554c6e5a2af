package game

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.notice.filter.UserSession
import org.json.JSONObject
import tech.renlefen.mgp.SudMGPWrapper.model.GameConfigModel
import tech.renlefen.mgp.core.ISudFSTAPP
import tech.renlefen.mgp.core.SudMGP

/**
 * 云蹦迪游戏: loads the disco mini game for a room through the Sud SDK, publishes its view and
 * playing state, and forwards dance actions, texts, music and volumes to the game as state
 * messages.
 */
class DiscoGameManager {
    val gameConfig = GameConfigModel()
    val gameViewLiveData = MutableLiveData<View>()
    val playingState = MutableLiveData<Boolean>(false)

    var currentGame: Long? = null
        private set
    var gameLoaded = false
        private set

    private var fstApp: ISudFSTAPP? = null
    private var activity: Activity? = null
    private var roomId: String? = null

    fun startGame(activity: Activity, roomId: String, gameId: Long) {
        // The same game in the same room is not loaded twice.
        if (gameLoaded && this.roomId == roomId && currentGame == gameId) return
        this.activity = activity
        this.roomId = roomId
        reloadGame(activity, gameId)
    }

    /**
     * A null activity reuses the last one; without any activity or game nothing is loaded.
     */
    fun reloadGame(activity: Activity?, gameId: Long?) {
        val host = activity ?: this.activity ?: return
        val id = gameId ?: return
        destroyApp()
        val app = SudMGP.loadMG(host, UserSession.getUid2().toString(), roomId ?: "", id)
        fstApp = app
        this.activity = host
        currentGame = id
        gameLoaded = app.startMG()
        playingState.value = gameLoaded
        app.gameView?.let { gameViewLiveData.value = it }
    }

    fun setGameText(text: String?) {
        notify("app_common_game_text", JSONObject().put("text", text ?: ""))
    }

    fun setBgmUrl(url: String?) {
        notify("app_common_game_bgm", JSONObject().put("url", url ?: ""))
    }

    fun setGameVolume(volume: Int) {
        notify("app_common_game_bgm_volume", JSONObject().put("volume", volume))
    }

    fun setVolume(volume: Int) {
        notify("app_common_game_sound_volume", JSONObject().put("volume", volume))
    }

    fun playAction(action: String) {
        notify("app_common_game_disco_action", JSONObject().put("actionId", action))
    }

    fun sendGameMessage(type: Int, content: String) {
        notify("app_common_custom_message", JSONObject().put("type", type).put("content", content))
    }

    /**
     * mute also silences the game until resumeGame.
     */
    fun pauseGame(mute: Boolean) {
        if (fstApp?.pauseMG() == true) playingState.value = false
        if (mute) setVolume(0)
    }

    fun resumeGame() {
        if (fstApp?.playMG() == true) playingState.value = true
        setVolume(100)
    }

    /**
     * Stops rendering only; the sound setting is left as it is.
     */
    fun pauseVideo() {
        if (fstApp?.pauseMG() == true) playingState.value = false
    }

    fun release() {
        destroyApp()
        activity = null
        roomId = null
        currentGame = null
    }

    private fun destroyApp() {
        fstApp?.destroyMG()
        fstApp = null
        gameLoaded = false
        playingState.value = false
    }

    private fun notify(state: String, data: JSONObject) {
        fstApp?.notifyStateChange(state, data.toString(), null)
    }
}
