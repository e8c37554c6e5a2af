// Stands in for the NetEase IM SDK (com.netease.nimlib): which messages of a QChat server are pushed to a user.
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatPushMsgType {
    ALL(1),
    HIGH_MID_LEVEL(2),
    NONE(4);

    private final int value;

    QChatPushMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
