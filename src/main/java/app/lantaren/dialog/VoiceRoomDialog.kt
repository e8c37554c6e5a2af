/*
 * Bottom dialog that hosts a ChatListFragment in its container view, with "voice_room" set to true
 * in that fragment's arguments. The dialog window is three quarters of the screen tall.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.chat.ui.ChatListFragment
import base.BaseDialogFragment
import cn.ixririo.dbeat.R

/**
 * 消息列表
 */
class VoiceRoomDialog : BaseDialogFragment() {

    override fun getLayout() = R.layout.dialog_layout_message

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fragment = ChatListFragment()
        fragment.arguments = bundleOf(Pair("voice_room", true))
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.container, fragment)
        transaction.commit()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Multiplying before dividing keeps more of the remainder. A 2402-pixel screen gives 1801
        // here, where 2402 / 4 * 3 would give 1800.
        attributes.height = resources.displayMetrics.heightPixels * 3 / 4
    }
}
