// Stands in for the NetEase IM SDK (com.netease.nimlib): accounts to take out of a QChat server role.
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

public class QChatRemoveMembersFromServerRoleParam {
    public final long serverId;
    public final long roleId;
    public final List<String> accids;

    public QChatRemoveMembersFromServerRoleParam(long serverId, long roleId, List<String> accids) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.accids = accids;
    }
}
