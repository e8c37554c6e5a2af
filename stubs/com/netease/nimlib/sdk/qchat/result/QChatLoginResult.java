// Stands in for the NetEase IM SDK (com.netease.nimlib): outcome of a QChat login.
package com.netease.nimlib.sdk.qchat.result;

import java.io.Serializable;

public class QChatLoginResult implements Serializable {
    private final String account;

    public QChatLoginResult(String account) {
        this.account = account;
    }

    @Override
    public String toString() {
        return "QChatLoginResult{account=" + account + "}";
    }
}
