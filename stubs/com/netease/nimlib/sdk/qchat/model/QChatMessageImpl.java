// Stands in for the NetEase IM SDK (com.netease.nimlib): the QChat message the SDK builds, stores and delivers.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QChatMessageImpl implements QChatMessage {
    private final String uuid = UUID.randomUUID().toString().replace("-", "");
    private final long serverId;
    private final long channelId;
    private final MsgTypeEnum msgType;
    private String content;
    /**
     * Time starts at construction. QChatMessageService.sendMessage and receive overwrite it when
     * they store the message, so history pulls filter on store time, not build time.
     */
    private long time = System.currentTimeMillis();
    private MsgAttachment attachment;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private List<String> mentionedAccidList;
    private boolean mentionedAll;

    public QChatMessageImpl(long serverId, long channelId, MsgTypeEnum msgType) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.msgType = msgType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public void setMentioned(boolean all, List<String> accids) {
        mentionedAll = all;
        mentionedAccidList = accids;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public long getQChatServerId() {
        return serverId;
    }

    @Override
    public long getQChatChannelId() {
        return channelId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public List<String> getMentionedAccidList() {
        return mentionedAccidList;
    }

    @Override
    public boolean isMentionedAll() {
        return mentionedAll;
    }
}
