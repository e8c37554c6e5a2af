/*
 * Carries two SingleChatInfo values for a chat refresh command, one for each side, with getters
 * and a fixed class-name description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 刷新聊天信息：info 给发送方，to_info 给接收方
 */
public class ChatInfoAttachment implements IAttachmentBean {
    public SingleChatInfo info;
    public SingleChatInfo to_info;

    public SingleChatInfo getInfo() {
        return info;
    }

    /**
     * Returns to_info. The public field can also be read directly.
     */
    public SingleChatInfo getToInfo() {
        return to_info;
    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public String getMsgType() {
        return "CHAT_REFRESH_COMMAND";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "ChatInfoAttachment";
    }
}
