// Stands in for the NetEase IM SDK (com.netease.nimlib): the roles of a QChat server, EVERYONE first.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;

public class QChatGetServerRolesResult {
    private final List<QChatServerRole> list;

    public QChatGetServerRolesResult(List<QChatServerRole> list) {
        this.list = list;
    }

    public List<QChatServerRole> getRoleList() {
        return list;
    }
}
