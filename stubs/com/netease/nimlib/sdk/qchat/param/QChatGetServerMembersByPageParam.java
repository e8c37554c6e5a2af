// Stands in for the NetEase IM SDK (com.netease.nimlib): a page of a QChat server's members (up to limit).
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetServerMembersByPageParam {
    public final long serverId;
    public final long timeTag;
    public final int limit;

    public QChatGetServerMembersByPageParam(long serverId, long timeTag, int limit) {
        this.serverId = serverId;
        this.timeTag = timeTag;
        this.limit = limit;
    }
}
