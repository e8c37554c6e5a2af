package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoint for sharing a voice room: the card the share dialog sends to WeChat, QQ or a friend in
 * the app (ShareBean), made from the room and its owner; the link names the room and the platform.
 */
final class RoomShareRoutes {

    private RoomShareRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;

        // GET voice_room_id, live_record_id, platform_type (WX, PYQ, QQ, APP): the room's share card (ShareBean);
        // 1302 for an unknown room.
        server.route("api/auth/voice/rooms/share", request -> {
            request.account();
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("voice_room_id", 0));
            ServerState.Account owner = all.accounts.get(room.ownerUid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("share_title", room.name);
            data.put("share_desc", (owner == null ? "" : owner.nickname + " · ") + room.online.size() + "人在线");
            data.put("share_icon", owner == null || owner.avatar == null ? "" : owner.avatar);
            data.put("share_link", server.baseUrl() + "share/room?voice_room_id=" + room.id
                    + "&platform_type=" + request.param("platform_type"));
            return data;
        });
    }
}
