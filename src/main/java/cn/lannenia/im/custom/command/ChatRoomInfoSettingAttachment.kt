/*
 * Wraps a voice room info setting as a chat room attachment with message type
 * VOICE_ROOM_INFO_SETTING and type 61, giving an empty description.
 */
package cn.lannenia.im.custom.command

import androidx.annotation.Keep
import cn.lannenia.im.bean.keep.VoiceRoomInfoSetting

@Keep
class ChatRoomInfoSettingAttachment(
    var voice_room_info: VoiceRoomInfoSetting
) : ChatRoomBaseAttachment() {

    override fun getDesc(isSelf: Boolean): String {
        return ""
    }

    override fun getMsgType(): String = "VOICE_ROOM_INFO_SETTING"
    override fun getType(): Int = 61
}
