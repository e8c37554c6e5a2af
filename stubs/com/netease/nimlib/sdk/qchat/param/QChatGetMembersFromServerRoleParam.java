// Stands in for the NetEase IM SDK (com.netease.nimlib): the members of a QChat server role (up to limit).
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetMembersFromServerRoleParam {
    public final long serverId;
    public final long roleId;
    public final long timeTag;
    public final int limit;

    public QChatGetMembersFromServerRoleParam(long serverId, long roleId, long timeTag, int limit) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.timeTag = timeTag;
        this.limit = limit;
    }
}
