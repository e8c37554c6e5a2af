/*
 * Carries the clean-up map of a room clear-messages command. Apart from that field it reports only
 * its local code 62, its type string and a fixed class-name description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import java.util.Map;

/**
 * 清理消息：clean_message 是消息类型到清理时间的映射
 */
public class ChatRoomClearMsgAttachment implements IAttachmentBean {
    public Map<String, Long> clean_message;

    @Override
    public int getType() {
        return 62;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_CLEAN_MESSAGE";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "ChatRoomClearMsgAttachment";
    }
}
