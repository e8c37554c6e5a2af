// Stands in for the NetEase IM SDK (com.netease.nimlib): the kind of a QChat server role.
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatRoleType {
    EVERYONE, CUSTOM
}
