// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

/**
 * Keeps only the id and mute flag; the SDK's room info also has a name, a creator and more.
 */
public class ChatRoomInfo implements Serializable {
    private final String roomId;
    private final boolean mute;

    public ChatRoomInfo(String roomId, boolean mute) {
        this.roomId = roomId;
        this.mute = mute;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isMute() {
        return mute;
    }
}
