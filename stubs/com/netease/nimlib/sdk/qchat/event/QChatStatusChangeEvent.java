// Stands in for the NetEase IM SDK (com.netease.nimlib): a QChat login status change.
package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.StatusCode;

public class QChatStatusChangeEvent {
    private final StatusCode status;

    public QChatStatusChangeEvent(StatusCode status) {
        this.status = status;
    }

    public StatusCode getStatus() {
        return status;
    }
}
