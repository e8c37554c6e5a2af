/*
 * Callback interface that receives a staff id and its staff info, either of which may be null.
 */
package app.turtle.dialog

import cn.lannenia.peanut.bean.VoiceRoomStaffInfo

interface StaffInfoCallback {

    fun onStaffInfo(staffId: String?, staffInfo: VoiceRoomStaffInfo?)
}
