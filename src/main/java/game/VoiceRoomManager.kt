package game

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.notice.filter.UserSession
import tech.renlefen.mgp.core.ISudFSTAPP
import tech.renlefen.mgp.core.SudMGP

/**
 * Runs one mini game for a room page: openGame loads it through the Sud SDK and hands its view to
 * the overlay; pause, resume and destroy follow the page's lifecycle.
 */
class VoiceRoomManager {

    /**
     * The game view for the page. null means the container should be emptied.
     */
    class Overlay {
        private val view = MutableLiveData<View?>()

        fun setListener(owner: LifecycleOwner, listener: (View?) -> Unit) {
            view.observe(owner) { listener(it) }
        }

        internal fun show(gameView: View?) {
            view.value = gameView
        }
    }

    val overlay = Overlay()

    private var fstApp: ISudFSTAPP? = null
    private var roomId: String? = null
    private var gameScene: Long = 0L

    /**
     * Opening the game already running in that room does nothing; another game replaces it.
     */
    fun openGame(activity: Activity, roomId: String, gameScene: Long) {
        if (fstApp != null && this.roomId == roomId && this.gameScene == gameScene) return
        destroy()
        val app = SudMGP.loadMG(activity, UserSession.getUid2().toString(), roomId, gameScene)
        fstApp = app
        this.roomId = roomId
        this.gameScene = gameScene
        app.startMG()
        overlay.show(app.gameView)
    }

    fun pause() {
        fstApp?.pauseMG()
    }

    fun resume() {
        fstApp?.playMG()
    }

    fun destroy() {
        val app = fstApp ?: return
        app.destroyMG()
        fstApp = null
        roomId = null
        gameScene = 0L
        overlay.show(null)
    }
}
