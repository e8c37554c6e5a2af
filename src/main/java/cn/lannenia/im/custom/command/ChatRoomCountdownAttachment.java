/*
 * Holds no data. The bean only marks a countdown command, giving code 57, its type string and its
 * own class name as description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 聊天室倒计时多人互动（只作通知）
 */
public class ChatRoomCountdownAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 57;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_COUNT_DOWN_NEW";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "ChatRoomCountdownAttachment";
    }
}
