/*
 * Turns the base game's loading progress, stop and destroy into LiveData flags for the room
 * screen, and sends mic and danmu switches to the loaded game through notifyStateChange. The base
 * loadGame reports stage 1 at progress 0 and then stage 3 at 100, which onGameLoadingProgress maps
 * to loadingState true, then false, with startState set true. Messages go out only while a game is
 * loaded; the game's reply lands in gameMessages and a failure code in statusCode.
 */
package sudviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sudbase.SudGameBase
import tech.renlefen.mgp.core.ISudListenerNotifyStateChange

/**
 * The room's game model over SudGameBase: load, pause, resume and stop states as LiveData, mic and
 * danmu switches as app-to-game messages.
 */
open class GamePlayerViewModel : SudGameBase() {
    val loadingState = MutableLiveData<Boolean>()
    val startState = MutableLiveData<Boolean>()
    val endState = MutableLiveData<Boolean>()
    val statusCode = MutableLiveData<Int>()
    val muteState = MutableLiveData<Boolean>()
    private val gameMessages = MutableLiveData<Pair<String, Any?>>()

    fun getGameMessages(): LiveData<Pair<String, Any?>> = gameMessages

    /**
     * Progress below 100 keeps loadingState true; at 100 or more loading ends and startState turns
     * true, as with loadGame's (3, 0, 100) call. statusCode takes retCode on every call, so
     * loadGame's steps set it to 0.
     */
    override fun onGameLoadingProgress(stage: Int, retCode: Int, progress: Int) {
        statusCode.value = retCode
        loadingState.value = progress < 100
        if (progress >= 100) startState.value = true
    }

    /** 游戏暂停 */
    fun pause() {
        onPause()
    }

    /** 游戏恢复，参数为宿主页面状态（可见、序号、前台、次数） */
    fun resume(visible: Boolean, index: Int, foreground: Boolean, count: Int) {
        // Resumes only when the host page is both visible and in the foreground.
        if (visible && foreground) onResume()
    }

    /** 结束本局 */
    fun stop() {
        stopGame()
        endState.value = true
    }

    /** 关闭游戏，释放视图 */
    fun dismiss() {
        onDestroy()
        // Cleared after onDestroy so observers drop the old game view.
        gameView.value = null
    }

    fun release() {
        dismiss()
    }

    fun setMicEnabled(enabled: Boolean) {
        // muteState is the opposite of enabled: enabled true sends {"isOn":true} and sets
        // muteState false.
        muteState.value = !enabled
        notify("app_common_self_microphone", "{\"isOn\":$enabled}")
    }

    fun show() {
        notify("app_common_danmu_show", "{}")
    }

    fun hide() {
        notify("app_common_danmu_hide", "{}")
    }

    private fun notify(state: String, json: String) {
        fstApp?.notifyStateChange(state, json, object : ISudListenerNotifyStateChange {
            override fun onSuccess(dataJson: String?) {
                gameMessages.value = Pair(state, dataJson)
            }

            override fun onFailure(retCode: Int, retMsg: String?) {
                statusCode.value = retCode
            }
        })
    }
}
