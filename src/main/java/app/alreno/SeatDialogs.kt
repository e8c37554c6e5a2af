/*
 * Opens the seat-related dialogs of the voice room: the leave-seat confirmation, the seat rename
 * editor and the background music panel. Each function builds a new dialog and shows it on the
 * given FragmentManager, tagged with the dialog's class name.
 */
package app.alreno

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.ui.picker.EditCommonDialog
import bgmusic2.BgMusicDialog
import vellenex.BlindConfirmDialog
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import androidx.core.os.bundleOf
import ui2.showFragmentMessage
import ui2.showToast

fun showDownSeatDialog(fragmentManager: FragmentManager) {
    val dialog = BlindConfirmDialog()
    dialog.arguments = Bundle(bundleOf(Pair("TYPE_DIALOG", "TYPE_DOWN_SEAT")))
    dialog.show(fragmentManager, BlindConfirmDialog::class.java.simpleName)
}


// 修改座位名

fun showModifySeatNameDialog(context: Context, fragmentManager: FragmentManager, seatIndex: Int, seat: VoiceRoomSeat) {
    val editDialog = EditCommonDialog()
    // The name suffix belongs to the else branch only, so index 0 yields alter + host and index 2
    // yields alter + seat_num(2) + name.
    val title = context.getString(R.string.alter) +
        if (seatIndex == 0) context.getString(R.string.seat_host) else context.getString(R.string.seat_num, seatIndex) + context.getString(R.string.name)
    editDialog.title = title
    val strHint = context.getString(R.string.hint_max_more_six_chinese_character)
    editDialog.hint = strHint
    // Input is capped at 6 characters by the edit dialog.
    editDialog.maxLength = 6
    editDialog.setOnCancel {
        editDialog.dismiss()
    }
    editDialog.setOnConfirm {
        // Input that is empty after trimming shows a message inside the dialog and leaves it open;
        // otherwise the manager renames the seat and the dialog closes.
        val content = editDialog.binding.etContent.text.toString().trim().toString()
        if (TextUtils.isEmpty(content)) {
            showFragmentMessage(editDialog, context.getString(R.string.toast_modify_seat_name))
        } else {
            CurrentVoiceRoomManager.getInstance().changeSeatName(seat, content)
            editDialog.dismiss()
        }
    }
    EditCommonDialog()
    editDialog.show(fragmentManager, EditCommonDialog::class.java.simpleName)
}

fun showBgMusicDialog(context: Context, fragmentManager: FragmentManager, info: VoiceRoomCombineInfo?) {
    // When the manager reports hasSeats as false, a toast is shown instead of the dialog.
    if (!CurrentVoiceRoomManager.getInstance().hasSeats) {
        showToast(context.getString(R.string.toast_must_onseat_play_bgmusic))
        return
    }

    if ((info?.isAnchor() == true) || info?.isManager() == true) {
    }

    BgMusicDialog().show(fragmentManager, BgMusicDialog::class.java.name)
}
