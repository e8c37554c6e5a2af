package sudbase

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.notice.filter.UserSession
import tech.renlefen.mgp.SudMGPWrapper.model.GameConfigModel
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.renlefen.mgp.core.ISudFSTAPP
import tech.renlefen.mgp.core.SudMGP

/**
 * The loaded mini-game: loads it through SudMGP, holds its view, config and rect, and follows the
 * host's lifecycle.
 */
open class SudGameBase {
    /** 当前游戏 id，未加载时为空 */
    var gameId: String? = null
    var gameConfig: GameConfigModel = GameConfigModel()
    var gameViewRect: GameViewInfoModel.GameViewRectModel? = null
    /** 游戏视图，加载后发出 */
    val gameView = MutableLiveData<View>()
    /** 游戏进行中 */
    var playing: Boolean = false
    protected var fstApp: ISudFSTAPP? = null

    /**
     * Loads the game for this room and starts it; a game already loaded is destroyed first.
     */
    open fun loadGame(activity: Activity, roomId: String, mgId: Long) {
        destroyGame()
        gameId = mgId.toString()
        onGameLoadingProgress(1, 0, 0)
        val app = SudMGP.loadMG(activity, UserSession.getUid2().toString(), roomId, mgId)
        fstApp = app
        bindView(app.gameView)
        playing = app.startMG()
        onGameLoadingProgress(3, 0, 100)
    }

    protected fun bindView(view: View?) {
        gameView.value = view
    }

    /** stage 1..3; progress reaches 100 when the game is loaded */
    protected open fun onGameLoadingProgress(stage: Int, retCode: Int, progress: Int) {
    }

    fun stopGame() {
        fstApp?.stopMG()
        playing = false
    }

    protected fun destroyGame() {
        fstApp?.destroyMG()
        fstApp = null
        gameId = null
        playing = false
    }

    open fun onResume() {
        if (fstApp?.playMG() == true) playing = true
    }

    open fun onPause() {
        if (fstApp?.pauseMG() == true) playing = false
    }

    open fun onDestroy() {
        destroyGame()
    }
}
