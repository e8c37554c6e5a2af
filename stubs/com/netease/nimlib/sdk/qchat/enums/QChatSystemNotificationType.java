// Stands in for the NetEase IM SDK (com.netease.nimlib): the kinds of QChat system notification (those the app reads).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatSystemNotificationType {
    CHANNEL_REMOVE
}
