/*
 * Operator command with code 92 and wire type OPERATOR_KICK_VOICE_ROOM; it holds no data and its
 * description is empty.
 */
package cn.lannenia.im.custom.operator

import cn.lannenia.im.custom.IAttachmentBean

class KickVoiceRoomAttachment : IAttachmentBean {

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "OPERATOR_KICK_VOICE_ROOM"
    }

    override fun getType(): Int {
        return 92
    }
}
