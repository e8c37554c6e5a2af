package localserver;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the local server tells a voice room when someone enters it (live/user/enter): the enter notice
 * (CHAT_ROOM_ENTER, ChatRoomEnterAttachment) goes into the room's chat room in the entering user's name, with what
 * he shows on entering: his entry card (the room screen's welcome popup names it) or his entrance effect.
 */
public class RoomWelcomeState {

    /** uid → the name of the entry card the user shows when he enters a room */
    public final Map<Long, String> entryCards = new ConcurrentHashMap<>();
    /** uid → the user's entrance effect (the URL of an SVGA animation) */
    public final Map<Long, String> entranceEffects = new ConcurrentHashMap<>();

    /** The enter notice for account entering room; first: his first visit during this live. */
    void announce(VoiceRoomState.Room room, ServerState.Account account, boolean first) {
        JsonObject data = new JsonObject();
        data.addProperty("enter_content", account.nickname + " 进入了房间");
        data.addProperty("first", first ? 1 : 0);
        data.addProperty("welcome", 1);
        String card = entryCards.get(account.uid);
        if (card != null) {
            data.addProperty("c_n", card);
            data.addProperty("c_u_a", account.nickname);
        }
        data.addProperty("ea", entranceEffects.getOrDefault(account.uid, ""));
        JsonObject attach = new JsonObject();
        attach.addProperty("type", "CHAT_ROOM_ENTER");
        attach.add("data", data);
        ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(account.uid), attach.toString(), false);
    }
}
