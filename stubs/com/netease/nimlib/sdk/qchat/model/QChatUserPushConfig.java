// Stands in for the NetEase IM SDK (com.netease.nimlib): one user's push setting for a QChat server.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

public class QChatUserPushConfig {
    private final String accid;
    private final QChatPushMsgType pushMsgType;

    public QChatUserPushConfig(String accid, QChatPushMsgType pushMsgType) {
        this.accid = accid;
        this.pushMsgType = pushMsgType;
    }

    public String getAccid() {
        return accid;
    }

    public QChatPushMsgType getPushMsgType() {
        return pushMsgType;
    }
}
