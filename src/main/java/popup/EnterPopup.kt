/*
 * Shows at most one CommonDialog per call and returns whether it did, checking the inRoom case
 * before the error.
 */
package popup

import android.app.Activity
import app.lantaren.dialog.DefaultActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.room.offline.JoinRoomError5210Bean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import exception.ApiException

/**
 * 进房受阻时的提示弹窗，返回是否已弹出。
 * inRoom：自己正以离线模式挂着房间，不能再进别的房间。
 * error 5210：自己有一个离线模式的房间，提示并可回到那个房间。
 */
fun showEnterPopup(activity: Activity, error: ApiException? = null, inRoom: Boolean = false): Boolean {
    // A finishing activity gets no dialog and false, even when inRoom is set.
    if (activity.isFinishing) return false
    if (inRoom) {
        CommonDialog(activity)
            .withTitleText(activity.getString(R.string.hint))
            .withMessageText(activity.getString(R.string.hint_offline_no_join_other))
            .withMessageCentered(true)
            .withShowLeftButton(false)
            .showDialog()
        return true
    }
    // A null error or any other code shows nothing.
    if (error?.code != 5210) return false
    // Without a positive room id in the error data, e.g. other data or 0, the left button is
    // hidden and the action enters no room.
    val ownRoomId = (error.data as? JoinRoomError5210Bean)?.self_offline_mode_voice_room_id ?: 0L
    CommonDialog(activity)
        .withTitleText(activity.getString(R.string.hint))
        .withMessageText(error.message ?: activity.getString(R.string.hint_offline_no_join_other))
        .withMessageCentered(true)
        .withShowLeftButton(ownRoomId > 0)
        .withListener(object : DefaultActionListener() {
            override fun onAction() {
                if (ownRoomId > 0) {
                    VoiceRoomEntry.enterRoomById(activity, ownRoomId, VoiceRoomEntry.buildEnterBundle("offline"))
                }
            }
        })
        .showDialog()
    return true
}
