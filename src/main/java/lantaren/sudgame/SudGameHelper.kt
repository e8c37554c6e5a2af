/*
 * Wraps one shared game player view model plus session flags in a singleton. startGame either
 * starts a GamePlayerView on a pull URL for the BARRAGE type or loads a game by a fixed id for the
 * current room's game type. configureGameView sizes the game area from the screen height and sets
 * which UI parts are hidden. Most other methods forward to viewModel and do nothing while it is
 * null. reset releases the player and returns all state to its initial values.
 */
package lantaren.sudgame

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alreno.stopRecordingIfActive
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.game.sud.bean.SudQueueStartBean
import cn.lannenia.utils.ScreenUtils
import app.game.sud.GamePlayerView
import sudviewmodel.GamePlayerViewModel
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel

object SudGameHelper {
    /**
     * The one shared player; every forwarding method below does nothing while it is null.
     */
    var viewModel: GamePlayerViewModel? = null
    var queueStart: SudQueueStartBean? = null
        private set
    private var started = false
    /**
     * Set from outside through setGameState; isGameActive treats 1 and 2 as active.
     */
    private var gameState = 0
    private var ready = false

    fun setGameState(state: Int) {
        gameState = state
    }

    fun resumeGame() {
        viewModel?.resume(true, 0, true, 1)
    }

    fun pauseGame() {
        viewModel?.pause()
    }

    fun stopGame() {
        viewModel?.stop()
    }

    fun dismissGame() {
        viewModel?.dismiss()
    }

    fun startGame(activity: Activity, data: SudQueueStartBean) {
        val room = CurrentVoiceRoomManager.getInstance()
        val gameKey = room.gameType
        // BARRAGE skips game loading and starts a GamePlayerView on the pull URL; if viewModel
        // already holds another kind of player, initViewModel keeps it and start is skipped.
        if (gameKey == "BARRAGE") {
            initViewModel()
            val vm = viewModel
            if (vm is GamePlayerView) {
                vm.start(activity, data.pull_url)
            }
            return
        }
        // Each supported game type maps to a fixed game id; any other type gives 0 and returns
        // without configuring or loading.
        val gameId = when (gameKey) {
            "WUZIQI" -> 1461297734886621238L
            "UNDERCOVER" -> 1599672757949743105L
            "BILLIARDS" -> 1582551621189419010L
            "PENGPENG" -> 1461227817776713818L
            "DISCO_MATCH" -> 1701806673048051714L
            else -> 0L
        }
        if (gameId == 0L) return
        configureGameView(activity)
        // The game is loaded with the current room's lantaRenId passed as a string.
        viewModel?.loadGame(activity, room.lantaRenId.toString(), gameId)
    }

    fun configureGameView(activity: Activity) {
        if (viewModel == null) {
            viewModel = GamePlayerViewModel()
        }
        val room = CurrentVoiceRoomManager.getInstance()
        // Top and bottom offsets come from the screen height: 35% for both when disco matching
        // info exists, otherwise 20% top and 25% bottom. A 2000 px screen gives 700/700 or
        // 400/500.
        val heightRange = if (room.hasDiscoMatchingInfo()) {
            (ScreenUtils.getScreenHeight(activity) * 0.35).toInt() to
                (ScreenUtils.getScreenHeight(activity) * 0.35).toInt()
        } else {
            (ScreenUtils.getScreenHeight(activity) * 0.2).toInt() to
                (ScreenUtils.getScreenHeight(activity) * 0.25).toInt()
        }
        val rect = GameViewInfoModel.GameViewRectModel().apply {
            left = 0
            top = heightRange.first
            right = 0
            bottom = heightRange.second
        }
        viewModel?.gameViewRect = rect

        val isUndercover = room.gameType == "UNDERCOVER"
        // Returns without changing visibility when the view model has no UI config.
        val config = viewModel?.gameConfig?.ui ?: return
        config.apply {
            game_opening.hide = false
            ping.hide = true
            version.hide = true
            lobby_help_btn.hide = true
            lobby_setting_btn.hide = true
            level.hide = true
            game_help_btn.hide = true
            game_setting_btn.hide = true
            game_selected_tips.hide = true
            game_mvp.hide = false
            lobby_game_setting.hide = true
            // The settle-again button is hidden only for UNDERCOVER.
            game_settle_again_btn.hide = isUndercover
        }
    }

    fun isGameActive(): Boolean = gameState == 1 || gameState == 2

    fun isReady(): Boolean = ready

    fun isPlaying(): Boolean = viewModel?.playing ?: false

    fun setReady(flag: Boolean) {
        ready = flag
    }

    fun toggleMic(ivMic: ImageView) {
        // Flips the icon's selected state and sends the same value to the view model, so the icon
        // mirrors whether the mic is enabled.
        val selected = !ivMic.isSelected
        viewModel?.setMicEnabled(selected)
        viewModel?.setMicEnabled(selected)
        ivMic.isSelected = selected
    }

    fun setMicEnabled(enabled: Boolean) {
        viewModel?.setMicEnabled(enabled)
    }

    fun reset() {
        // Recording is stopped before the player is released; afterwards the getters return null
        // until a new view model is created.
        stopRecordingIfActive()
        viewModel?.let {
            it.release()
            viewModel = null
        }
        queueStart?.let {
            queueStart = null
        }
        started = false
        gameState = 0
        ready = false
    }

    fun initViewModel() {
        // A player is created only when none exists, so startGame's type check decides whether
        // start can run.
        if (viewModel == null) {
            viewModel = GamePlayerView()
        }
    }

    fun saveQueueStart(sudQueueStartBean: SudQueueStartBean) {
        queueStart = sudQueueStartBean
    }

    /**
     * Each getter returns null while no player exists, so callers have to handle a missing view
     * model.
     */
    fun getMessages(): LiveData<Pair<String, Any?>>? = viewModel?.getGameMessages()

    fun getLoadingState(): MutableLiveData<Boolean>? = viewModel?.loadingState

    fun getReadyState(): MutableLiveData<Boolean>? = viewModel?.loadingState

    fun getStartState(): MutableLiveData<Boolean>? = viewModel?.startState

    fun getEndState(): MutableLiveData<Boolean>? = viewModel?.endState

    fun getStatusCode(): MutableLiveData<Int>? = viewModel?.statusCode

    fun getGameView(): MutableLiveData<View>? = viewModel?.gameView

    fun showDanmu() {
        viewModel?.show()
    }

    fun hideDanmu() {
        viewModel?.hide()
    }

    fun getMuteState(): MutableLiveData<Boolean>? = viewModel?.muteState
}
