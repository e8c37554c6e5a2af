// Stands in for the NetEase IM SDK (com.netease.nimlib): QChat login parameters.
package com.netease.nimlib.sdk.qchat.param;

import java.io.Serializable;

public class QChatLoginParam implements Serializable {
    public QChatLoginParam() {
    }
}
