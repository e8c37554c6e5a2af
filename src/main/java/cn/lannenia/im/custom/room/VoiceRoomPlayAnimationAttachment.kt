/*
 * Bean asking the room to play the effect named in ani, with code 98, wire type
 * VOICE_ROOM_PLAY_ANIMATION_MSG and an empty description.
 */
package cn.lannenia.im.custom.room

import cn.lannenia.im.custom.IAttachmentBean

/**
 * 语聊房播放动画
 */
class VoiceRoomPlayAnimationAttachment : IAttachmentBean {

    /**
     * 特效动画
     */
    val ani: String = ""

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_PLAY_ANIMATION_MSG"
    }

    override fun getType(): Int {
        return 98
    }
}
