package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for a room's mini-game (battle game): its rules, and closing it, which turns the room
 * back to NORMAL. The game on in a room is VoiceRoomState.Room.gameType / gameRecordId.
 */
final class RoomGameRoutes {

    private RoomGameRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;

        // GET game_record_id, voice_room_id, live_record_id: the game's rules (SudGameInfoBean); 1302 for an unknown
        // room.
        server.route("api/auth/rooms/battle/games/info", request -> {
            request.account();
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("voice_room_id", 0));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("game_record_id", room.gameRecordId);
            data.put("game_type", room.gameType);
            data.put("game_rules", room.gameType + " 游戏规则");
            return data;
        });

        // POST game_record_id, live_record_id, voice_room_id: closes the room's game; 1302 for an unknown room.
        server.route("api/auth/rooms/battle/games/close", request -> {
            request.account();
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("voice_room_id", 0));
            synchronized (all.voiceRoom) {
                room.gameType = "NORMAL";
                room.gameRecordId = 0;
            }
            return new LinkedHashMap<String, Object>();
        });
    }
}
