// Stands in for the NetEase IM SDK (com.netease.nimlib): a QChat server member's kind.
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatMemberType {
    NORMAL, OWNER
}
