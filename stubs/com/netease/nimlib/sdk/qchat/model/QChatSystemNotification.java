// Stands in for the NetEase IM SDK (com.netease.nimlib): a QChat system notification (its type, server and channel).
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;

import java.io.Serializable;

public class QChatSystemNotification implements Serializable {
    private final QChatSystemNotificationType type;
    private final long serverId;
    private final long channelId;

    public QChatSystemNotification(QChatSystemNotificationType type, long serverId, long channelId) {
        this.type = type;
        this.serverId = serverId;
        this.channelId = channelId;
    }

    public QChatSystemNotificationType getType() {
        return type;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }
}
