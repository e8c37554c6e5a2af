// Stands in for the NetEase IM SDK (com.netease.nimlib): a page request for a QChat server's channels.
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetChannelsByPageParam {
    public final long serverId;
    public final long timeTag;
    public final int limit;

    public QChatGetChannelsByPageParam(long serverId, long timeTag, int limit) {
        this.serverId = serverId;
        this.timeTag = timeTag;
        this.limit = limit;
    }
}
