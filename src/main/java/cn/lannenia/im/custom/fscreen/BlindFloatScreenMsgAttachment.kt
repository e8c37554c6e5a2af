/*
 * Float-screen attachment holding two blind-room avatar strings, identified by message type
 * BLIND_ROOM_SYS and numeric type 75.
 */
package cn.lannenia.im.custom.fscreen

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment

open class BlindFloatScreenMsgAttachment : FloatScreenMsgAttachment() {

    var blind_avatar_one: String? = null
    var blind_avatar_two: String? = null

    override fun getMsgType(): String {
        return "BLIND_ROOM_SYS"
    }

    override fun getType(): Int {
        return 75
    }

}
