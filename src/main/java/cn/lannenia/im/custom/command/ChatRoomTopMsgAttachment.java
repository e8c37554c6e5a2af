/*
 * Chat-room top message carrying msg_content, which is also its summary, and max_show_seconds.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;

@Keep
public class ChatRoomTopMsgAttachment extends ChatRoomBaseAttachment {

    public String msg_content;
    public int max_show_seconds;

    @Override
    public int getType() {
        return 36;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_TOP_MSG";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return msg_content;
    }

}
