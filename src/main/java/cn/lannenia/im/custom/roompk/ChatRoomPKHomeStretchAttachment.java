/*
 * Chat-room payload with fixed type code 97 and message type VOICE_ROOM_HOME_STRETCH; it has no
 * fields and returns null as its description.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

public class ChatRoomPKHomeStretchAttachment extends ChatRoomBaseAttachment {

    @Override
    public int getType() {
        return 97;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_HOME_STRETCH";
    }

    @Override
    public String getDesc(boolean isMe) {
        return null;
    }
}
