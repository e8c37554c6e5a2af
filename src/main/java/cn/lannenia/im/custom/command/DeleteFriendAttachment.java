/*
 * Fieldless marker bean with code -1, so its type string is what tells it apart. Its description
 * is just its class name.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 删除好友（只作通知，没有数据）
 */
public class DeleteFriendAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return -1;//没有本地类型编号
    }

    @Override
    public String getMsgType() {
        return "CHAT_DELETE_FRIEND_COMMAND";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "DeleteFriendAttachment";
    }
}
