// Stands in for the NetEase IM SDK (com.netease.nimlib): the servers whose push settings the user asks for.
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

public class QChatGetUserServerPushConfigsParam {
    public final List<Long> serverIds;

    public QChatGetUserServerPushConfigsParam(List<Long> serverIds) {
        this.serverIds = serverIds;
    }
}
