/*
 * Chat-room attachment for an accepted invitation, identified by message type
 * VOICE_ROOM_DISCO_MATCH_ACCEPT and numeric type 101, returning a null description so it supplies
 * no summary text.
 */
package cn.lannenia.im.custom.threedpk

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment

/**
 * 接受邀请
 */
class ThreeDPkInviteAcceptAttachment : ChatRoomBaseAttachment() {

    var cn: String? = null

    var d: Long = 0

    var e: Long = 0

    var i: Long = 0

    var r: Long = 0

    var ri: Long = 0

    var t: String? = null

    var c: String = ""

    var n: String = ""

    override fun getMsgType(): String {
        return "VOICE_ROOM_DISCO_MATCH_ACCEPT"
    }

    override fun getType(): Int {
        return 101
    }

    override fun getDesc(flag: Boolean): String? {
        return null
    }
}
