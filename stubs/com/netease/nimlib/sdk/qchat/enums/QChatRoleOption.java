// Stands in for the NetEase IM SDK (com.netease.nimlib): whether a QChat role allows a resource.
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatRoleOption {
    ALLOW, DENY, INHERIT
}
