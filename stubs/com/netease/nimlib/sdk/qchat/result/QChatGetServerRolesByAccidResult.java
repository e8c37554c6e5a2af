// Stands in for the NetEase IM SDK (com.netease.nimlib): the custom roles an account holds.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;

public class QChatGetServerRolesByAccidResult {
    private final List<QChatServerRole> list;

    public QChatGetServerRolesByAccidResult(List<QChatServerRole> list) {
        this.list = list;
    }

    public List<QChatServerRole> getRoleList() {
        return list;
    }
}
