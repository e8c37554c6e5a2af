// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

/**
 * In the SDK this is an interface got through NIMClient.getService.
 */
public class ChatRoomServiceObserver {
    static final String RECEIVE = "chatroom.receive";
    static final String STATUS = "chatroom.status";

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        NimCore.observe(RECEIVE, observer, register);
    }

    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        NimCore.observe(STATUS, observer, register);
    }
}
