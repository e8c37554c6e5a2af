package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints of the room settings panel: the room's message shield (update/v2, owner or manager),
 * the room edit screen's save (update, owner or manager) and the operation records (live/user/operate): the kicks of the room's members (type KICK); closings (type
 * CLOSE) are not kept, so that page is empty. Offline mode is VoiceRoomRoutes' live/update/offline_mode.
 */
final class RoomSettingsRoutes {

    private RoomSettingsRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        VoiceRoomState state = all.voiceRoom;

        // PUT voice_room_id, live_record_id, screen_blind_box, screen_lottery: the room's message shield (VRBaseInfo).
        server.route(VoiceRoomRoutes.PREFIX + "update/v2", request -> {
            VoiceRoomState.Room room = managed(state, request, request.longParam("voice_room_id", 0));
            RoomSettingsState.Shield shield = all.roomSettings.shield(room.id);
            shield.screenBlindBox = (int) request.longParam("screen_blind_box", shield.screenBlindBox);
            shield.screenLottery = (int) request.longParam("screen_lottery", shield.screenLottery);
            if (request.param("game_type") != null) {
                room.gameType = request.param("game_type");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("voice_room_id", room.id);
            data.put("room_name", room.name);
            data.put("screen_blind_box", shield.screenBlindBox);
            data.put("screen_lottery", shield.screenLottery);
            data.put("game_type", room.gameType);
            return data;
        });

        // POST voice_room_id, live_record_id, room_name, room_type, serving_type, seat_type, ...: the room edit screen's
        // save, owner or manager; the saved room (VRBaseInfo).
        server.route(VoiceRoomRoutes.PREFIX + "update", request -> {
            VoiceRoomState.Room room = managed(state, request, request.longParam("voice_room_id", 0));
            room.name = request.require("room_name");
            room.roomType = request.require("room_type");
            room.servingType = request.require("serving_type");
            room.seatType = request.require("seat_type");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("voice_room_id", room.id);
            data.put("room_name", room.name);
            data.put("room_type", room.roomType);
            data.put("seat_type", room.seatType);
            data.put("serving_type", room.servingType);
            data.put("welcome_msg", room.welcome);
            data.put("password", room.password);
            data.put("game_type", room.gameType);
            return data;
        });

        // GET room_id, type (KICK, CLOSE), page, size: a page of the room's operation records (BasePageBean).
        server.route(VoiceRoomRoutes.PREFIX + "live/user/operate", request -> {
            VoiceRoomState.Room room = managed(state, request, request.longParam("room_id", 0));
            List<Map<String, Object>> records = new ArrayList<>();
            if ("KICK".equals(request.param("type"))) {
                for (Map.Entry<Long, Long> kick : room.kicked.entrySet()) {
                    ServerState.Account account = all.accounts.get(kick.getKey());
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("uid", kick.getKey());
                    record.put("nick_name", account == null ? "" : account.nickname);
                    record.put("block", kick.getValue() == Long.MAX_VALUE);
                    records.add(record);
                }
            }
            return request.page(records, 20);
        });
    }

    /** The room, if the caller owns or manages it. */
    private static VoiceRoomState.Room managed(VoiceRoomState state, ServerRequest request, long roomId) throws ServerError {
        long uid = request.account().uid;
        VoiceRoomState.Room room = VoiceRoomRoutes.room(state, roomId);
        if (room.ownerUid != uid && !room.managers.contains(uid)) {
            throw new ServerError(RoomMemberRoutes.NOT_ALLOWED, "没有权限");
        }
        return room;
    }
}
