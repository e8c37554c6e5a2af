// Stands in for the NetEase IM SDK (com.netease.nimlib): the roles of a QChat server (up to limit).
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetServerRolesParam {
    public final long serverId;
    public final long timeTag;
    public final int limit;

    public QChatGetServerRolesParam(long serverId, long timeTag, int limit) {
        this.serverId = serverId;
        this.timeTag = timeTag;
        this.limit = limit;
    }
}
