package app.room;

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

/**
 * What a successful chat-room entry hands to RoomEnterCallback: the SDK's enter result.
 */
public class ChatRoomEnterResult {

    private final EnterChatRoomResultData data;

    public ChatRoomEnterResult(EnterChatRoomResultData data) {
        this.data = data;
    }

    public EnterChatRoomResultData getData() {
        return data;
    }
}
