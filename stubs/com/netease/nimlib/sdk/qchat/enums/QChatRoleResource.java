// Stands in for the NetEase IM SDK (com.netease.nimlib): the resources a QChat role allows or denies (the local
// server's permission types, localserver.QChatRoleState.AUTHS).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatRoleResource {
    MANAGE_SERVER, MANAGE_CHANNEL, MANAGE_ROLE, KICK_SERVER, SEND_MSG, REMIND_EVERYONE
}
