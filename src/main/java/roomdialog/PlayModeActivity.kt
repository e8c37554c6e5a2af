/*
 * Hosts SwitchRoomDialog, with the starting intent's extras as its arguments, and finishes once
 * that dialog is destroyed.
 */
package roomdialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lantaren.dialog.SwitchRoomDialog
import com.lannenia.base.activity.BaseActivity

/**
 * 切换房间玩法：把更多面板给的 "object"（VRInfoUpdate）和 "type"（true 为退出游戏）交给
 * SwitchRoomDialog，由它向服务器改 game_type 并写回房间；对话框关掉后本页也关掉。
 */
class PlayModeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on every onCreate, before the dialog is shown; false limits the callback to
        // fragments held directly by this manager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is SwitchRoomDialog) finish()
            }
        }, false)
        // On recreation the fragment manager restores the dialog itself, so the dialog is shown
        // only on a fresh start.
        if (savedInstanceState == null) {
            val dialog = SwitchRoomDialog()
            dialog.arguments = intent.extras
            dialog.show(supportFragmentManager, SwitchRoomDialog::class.java.name)
        }
    }
}
