package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for a voice room's chat: the emoticon panel's list, clearing the room's chat (the
 * server stamps each cleared type with the time; the app sends that into the room) and the profile card of a member.
 */
final class RoomChatRoutes {

    /** not the host of the room: may not clear its chat */
    static final int NOT_HOST = 1304;
    /** the emoticons the panel offers: name, animation type */
    private static final String[][] EMOTICONS = {{"Smile", "GIF"}, {"Cry", "GIF"}, {"Dice", "SVGA"}, {"Heart", "GIF"}};

    private RoomChatRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;

        // GET: the emoticon panel (EmoticonCombineBean).
        server.route("api/auth/emoticon/list", request -> {
            request.account();
            List<Map<String, Object>> emoticons = new ArrayList<>();
            for (int i = 0; i < EMOTICONS.length; i++) {
                Map<String, Object> emoticon = new LinkedHashMap<>();
                emoticon.put("id", i + 1);
                emoticon.put("name", EMOTICONS[i][0]);
                emoticon.put("icon_url", server.baseUrl() + "emoticon/" + (i + 1) + ".png");
                emoticon.put("ani_url", server.baseUrl() + "emoticon/" + (i + 1) + "." + EMOTICONS[i][1].toLowerCase());
                emoticon.put("ani_type", EMOTICONS[i][1]);
                emoticons.add(emoticon);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("emoticon_infos", emoticons);
            return data;
        });

        // POST room_id, types (ALL, GIFT, CHAT): the host clears the room's chat; ChatRoomClearMsgAttachment with
        // each type's clean time.
        server.route("api/auth/voice/rooms/message", request -> {
            long uid = request.account().uid;
            VoiceRoomState.Room room = all.voiceRoom.rooms.get(request.longParam("room_id", 0));
            if (room == null || room.ownerUid != uid) {
                throw new ServerError(NOT_HOST, "只有房主可以清屏");
            }
            Map<String, Long> clean = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            for (JsonElement type : JsonParser.parseString(request.require("types")).getAsJsonArray()) {
                clean.put(type.getAsString(), now);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("clean_message", clean);
            return data;
        });
    }
}
