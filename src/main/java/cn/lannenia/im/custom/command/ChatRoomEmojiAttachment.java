package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.EmoticonBean;
import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 聊天室表情
 */
public class ChatRoomEmojiAttachment implements IAttachmentBean {
    public EmoticonBean emoji;
    /**
     * Local only (not sent): true until the row has played the animation once.
     */
    public transient boolean isFirst = true;

    @Override
    public int getType() {
        return 55;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_EMOJI";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "ChatRoomEmojiAttachment";
    }
}
