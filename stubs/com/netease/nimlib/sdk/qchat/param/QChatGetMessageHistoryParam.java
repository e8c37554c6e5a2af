// Stands in for the NetEase IM SDK (com.netease.nimlib): a history request for a QChat channel.
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetMessageHistoryParam {
    public final long serverId;
    public final long channelId;
    public long fromTime;
    /** 0: up to now */
    public long toTime;
    public int limit = 100;

    public QChatGetMessageHistoryParam(long serverId, long channelId) {
        this.serverId = serverId;
        this.channelId = channelId;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
