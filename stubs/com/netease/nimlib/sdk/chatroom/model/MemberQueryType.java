// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.chatroom.model;

/** Which chat-room members fetchRoomMembers lists: fixed members (NORMAL) or visitors (GUEST). */
public enum MemberQueryType {
    NORMAL, GUEST
}
