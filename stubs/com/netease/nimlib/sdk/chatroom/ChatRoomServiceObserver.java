// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public class ChatRoomServiceObserver {
    static final String RECEIVE = "chatroom.receive";

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        NimCore.observe(RECEIVE, observer, register);
    }
}
