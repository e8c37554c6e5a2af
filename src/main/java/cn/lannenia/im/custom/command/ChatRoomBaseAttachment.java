/*
 * Base for chat room command beans; it adds only the shared visibility list to IAttachmentBean.
 */
package cn.lannenia.im.custom.command;

import java.util.List;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 聊天室自定义消息的基类：visible_uids 非空时，只有列表中的用户能看到这条消息。
 */
public abstract class ChatRoomBaseAttachment implements IAttachmentBean {

    public List<Long> visible_uids;
}
