// Stands in for the NetEase IM SDK (com.netease.nimlib): the custom roles of a QChat server that an account holds.
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetServerRolesByAccidParam {
    public final long serverId;
    public final String accid;
    public final long timeTag;
    public final int limit;

    public QChatGetServerRolesByAccidParam(long serverId, String accid, long timeTag, int limit) {
        this.serverId = serverId;
        this.accid = accid;
        this.timeTag = timeTag;
        this.limit = limit;
    }
}
