// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.NIMMessage;

public class ChatRoomMessage extends NIMMessage {
    private CustomChatRoomMessageConfig chatRoomConfig;

    public ChatRoomMessage() {
    }

    /** The copy a receiver gets: the same message, uuid included. */
    public ChatRoomMessage(ChatRoomMessage source) {
        super(source);
        chatRoomConfig = source.chatRoomConfig;
    }

    public CustomChatRoomMessageConfig getChatRoomConfig() {
        return chatRoomConfig;
    }

    public void setChatRoomConfig(CustomChatRoomMessageConfig chatRoomConfig) {
        this.chatRoomConfig = chatRoomConfig;
    }
}
