// Stands in for the NetEase IM SDK (com.netease.nimlib): outcome of a QChat message send.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

public class QChatSendMessageResult {
    private final QChatMessage sentMessage;

    public QChatSendMessageResult(QChatMessage sentMessage) {
        this.sentMessage = sentMessage;
    }

    public QChatMessage getSentMessage() {
        return sentMessage;
    }
}
