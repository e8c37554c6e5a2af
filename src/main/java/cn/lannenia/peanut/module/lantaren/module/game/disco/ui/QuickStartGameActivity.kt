/*
 * Hosts a game opened through VoiceRoomManager and forwards lifecycle events to it. onCreate sets
 * the layout, registers the overlay listener, then opens the game, so overlay views reach
 * gameContainer. Pause and resume pass straight through, and onDestroy releases the manager before
 * the base class tears down.
 */
package cn.lannenia.peanut.module.lantaren.module.game.disco.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.binding.QuickStartGameBinding
import com.lannenia.base.activity.BaseActivity
import game.VoiceRoomManager

class QuickStartGameActivity : BaseActivity() {

    val gameManager = VoiceRoomManager()
    private val binding by lazy { QuickStartGameBinding.inflate(layoutInflater) }

    override fun isImmersionEnabled(): Boolean = false

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    private fun startGame() {
        gameManager.openGame(
            this,
            roomId = "10000",
            gameScene = 1582551621189419010
        )
    }

    private fun setupOverlayListener() {
        gameManager.overlay.setListener(this, ::setOverlayView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupOverlayListener()
        startGame()

    }

    override fun onDestroy() {
        gameManager.destroy()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        gameManager.pause()
    }

    override fun onResume() {
        super.onResume()

        gameManager.resume()
    }

    /**
     * A null view clears every child of the container. A non-null view is added to fill it, and
     * any children already there are not removed.
     */
    private fun setOverlayView(view: View?) {
        if (view == null) {
            binding.gameContainer.removeAllViews()
        } else {
            binding.gameContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
