// Stands in for the NetEase IM SDK (com.netease.nimlib): the user's new push setting for one QChat server.
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

public class QChatUpdateUserServerPushConfigParam {
    public final long serverId;
    public final QChatPushMsgType pushMsgType;

    public QChatUpdateUserServerPushConfigParam(long serverId, QChatPushMsgType pushMsgType) {
        this.serverId = serverId;
        this.pushMsgType = pushMsgType;
    }
}
