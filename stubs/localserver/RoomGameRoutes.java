package localserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The local server's endpoints for a room's mini-game (battle game): its rules, a room to join that plays a game, and
 * closing it, which turns the room back to NORMAL. The game on in a room is VoiceRoomState.Room.gameType / gameRecordId.
 */
final class RoomGameRoutes {

    /** no living room plays the game asked for */
    static final int NO_GAME_ROOM = 1020;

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

        // POST battle_game_type, live_record_id, voice_room_id: opens the game in the room; the room learns of the start
        // from its queue key BattleGame (status 1, game_record_id, game_type, uid of the opener, receiverUid); 1302 for an unknown room.
        AtomicLong records = new AtomicLong(100);
        server.route("api/auth/rooms/battle/games/open", request -> {
            long uid = request.account().uid;
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("voice_room_id", 0));
            Map<String, Object> start = new LinkedHashMap<>();
            synchronized (all.voiceRoom) {
                room.gameType = request.require("battle_game_type");
                room.gameRecordId = records.incrementAndGet();
                start.put("status", 1);
                start.put("game_record_id", room.gameRecordId);
                start.put("game_type", room.gameType);
                start.put("uid", uid);
                // the barrage game's command gifts go to its opener
                start.put("receiverUid", uid);
            }
            ChatRoomServer.updateQueue(room.imRoomId, "BattleGame", new Gson().toJson(start));
            return new LinkedHashMap<String, Object>();
        });

        // GET battle_game_type: a living room without password playing that game, not the caller's (RandomVoiceRoom); 1020
        // when there is none, on which the app offers to create one.
        server.route("api/auth/rooms/battle/games/recommend", request -> {
            long uid = request.account().uid;
            String type = request.require("battle_game_type");
            for (VoiceRoomState.Room room : all.voiceRoom.living()) {
                if (type.equals(room.gameType) && room.password.isEmpty() && room.ownerUid != uid) {
                    return Map.of("voice_room_id", room.id);
                }
            }
            throw new ServerError(NO_GAME_ROOM, "暂时没有这个游戏的房间");
        });

        // POST game_record_id, live_record_id, voice_room_id: closes the room's game; the room learns of the end from
        // its queue key BattleGame (status 0, the closed game_record_id); 1302 for an unknown room.
        server.route("api/auth/rooms/battle/games/close", request -> {
            request.account();
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("voice_room_id", 0));
            Map<String, Object> end = new LinkedHashMap<>();
            synchronized (all.voiceRoom) {
                end.put("status", 0);
                end.put("game_record_id", room.gameRecordId);
                room.gameType = "NORMAL";
                room.gameRecordId = 0;
            }
            ChatRoomServer.updateQueue(room.imRoomId, "BattleGame", new Gson().toJson(end));
            return new LinkedHashMap<String, Object>();
        });
    }
}
