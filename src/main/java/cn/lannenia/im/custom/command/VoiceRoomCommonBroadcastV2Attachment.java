/*
 * Tags a voice-room broadcast message with type 77 and message type VOICE_ROOM_COMMON_MSG. It
 * holds no fields, so its description is only the class name.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 语音房间广播消息
 */
public class VoiceRoomCommonBroadcastV2Attachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 77;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_COMMON_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "VoiceRoomCommonBroadcastV2Attachment";
    }
}
