// Stands in for the NetEase IM SDK (com.netease.nimlib): the members of a QChat server role.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;

import java.util.List;

public class QChatGetMembersFromServerRoleResult {
    private final List<QChatServerRoleMember> list;

    public QChatGetMembersFromServerRoleResult(List<QChatServerRoleMember> list) {
        this.list = list;
    }

    public List<QChatServerRoleMember> getRoleMemberList() {
        return list;
    }
}
