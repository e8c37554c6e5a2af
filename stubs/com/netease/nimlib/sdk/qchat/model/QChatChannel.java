// Stands in for the NetEase IM SDK (com.netease.nimlib): a QChat channel.
package com.netease.nimlib.sdk.qchat.model;

public class QChatChannel {
    private long serverId;
    private long categoryId;
    private long channelId;
    private String name;
    private String custom;

    public QChatChannel(long serverId, long categoryId, long channelId, String name) {
        this.serverId = serverId;
        this.categoryId = categoryId;
        this.channelId = channelId;
        this.name = name;
    }

    public long getServerId() {
        return serverId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    /**
     * Nothing sets custom here, so this is always null, unlike the SDK's channels.
     */
    public String getCustom() {
        return custom;
    }
}
