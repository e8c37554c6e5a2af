// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/** A conversation in the recent list: its last message and the unread count. */
public class RecentContact implements Serializable {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage lastMessage;
    private int unreadCount;
    private long tag;
    private Map<String, Object> extension;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /**
     * No update method exists on the SDK's public recent contact, which apps only read. This stub
     * sets the last message and unread count together, and each message getter falls back to null,
     * undef, draft or 0 until then.
     */
    public void update(IMMessage message, int unread) {
        lastMessage = message;
        unreadCount = unread;
    }

    public IMMessage getLastMessage() {
        return lastMessage;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return lastMessage != null ? lastMessage.getFromAccount() : null;
    }

    public String getRecentMessageId() {
        return lastMessage != null ? lastMessage.getUuid() : null;
    }

    public MsgTypeEnum getMsgType() {
        return lastMessage != null ? lastMessage.getMsgType() : MsgTypeEnum.undef;
    }

    public MsgStatusEnum getMsgStatus() {
        return lastMessage != null ? lastMessage.getStatus() : MsgStatusEnum.draft;
    }

    public String getContent() {
        return lastMessage != null ? lastMessage.getContent() : null;
    }

    public MsgAttachment getAttachment() {
        return lastMessage != null ? lastMessage.getAttachment() : null;
    }

    public long getTime() {
        return lastMessage != null ? lastMessage.getTime() : 0;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
