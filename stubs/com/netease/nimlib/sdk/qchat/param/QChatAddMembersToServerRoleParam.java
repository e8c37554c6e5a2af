// Stands in for the NetEase IM SDK (com.netease.nimlib): accounts to add to a QChat server role.
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

public class QChatAddMembersToServerRoleParam {
    public final long serverId;
    public final long roleId;
    public final List<String> accids;

    public QChatAddMembersToServerRoleParam(long serverId, long roleId, List<String> accids) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.accids = accids;
    }
}
