// Stands in for the NetEase IM SDK (com.netease.nimlib): the QChat server members a nick search found.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.List;

public class QChatSearchServerMemberByPageResult {
    private final List<QChatServerMember> members;

    public QChatSearchServerMemberByPageResult(List<QChatServerMember> members) {
        this.members = members;
    }

    public List<QChatServerMember> getMembers() {
        return members;
    }
}
