/*
 * Builds a plain two-item alert list, and the tapped index picks between joining a random room and
 * creating one.
 */
package app.lantaren.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import ui2.createLantaRen

/**
 * 不在房间时的入口：随机加入一个房间，或创建自己的房间。参数 type 是入口来源。
 */
class RoomJoinDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null when there are no arguments or no type key, and it is passed on unchanged as the
        // source page.
        val from = arguments?.getString("type")
        val items = arrayOf(getString(R.string.txt_join_room), getString(R.string.txt_create_voice_room))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.hint)
            .setItems(items) { _, which ->
                if (which == 0) {
                    VoiceRoomEntry.requestJoinRoom(fromPage = from)
                } else {
                    createLantaRen(requireActivity())
                }
            }
            .create()
    }
}
