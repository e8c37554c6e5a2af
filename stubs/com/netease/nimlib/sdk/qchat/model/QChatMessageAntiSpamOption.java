// Stands in for the NetEase IM SDK (com.netease.nimlib): the anti-spam option of a QChat message.
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

public class QChatMessageAntiSpamOption implements Serializable {
    private String antiSpamBusinessId;

    public void setAntiSpamBusinessId(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }
}
