package localserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for room PK (app.pk.model.RoomPKModel; the paths are not in the tree): open or save
 * the punishment, quit; both answer a PKInfoBean. Gifts sent in the room during PK raise the scores
 * ({@link GiftState#tipHook}). Each change goes to the room's members as a VOICE_ROOM_DYNAMIC_DATA message in the
 * caller's name (the caller has it from the answer).
 */
final class RoomPkRoutes {

    static final String PREFIX = "api/auth/voice/rooms/pk";
    private static final Gson GSON = new Gson();

    private RoomPkRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        RoomPkState state = all.roomPk;

        // POST live_record_id, voice_room_id, punishment: the host (or a manager) opens PK, or saves its punishment.
        server.route(PREFIX + "/open", request -> {
            ServerState.Account caller = request.account();
            VoiceRoomState.Room room = hostedRoom(all, request, caller);
            RoomPkState.Pk pk;
            synchronized (state) {
                pk = state.open.computeIfAbsent(room.liveRecordId, id -> new RoomPkState.Pk());
                pk.punishment = request.param("punishment");
            }
            return announce(state, room, caller, state.heartRates(pk, true));
        });

        // POST live_record_id: the host (or a manager) closes PK; the answer holds the final scores.
        server.route(PREFIX + "/quit", request -> {
            ServerState.Account caller = request.account();
            VoiceRoomState.Room room = hostedRoom(all, request, caller);
            RoomPkState.Pk pk;
            synchronized (state) {
                pk = state.open.remove(room.liveRecordId);
            }
            if (pk == null) {
                throw new ServerError(600, "PK未开启");
            }
            return announce(state, room, caller, state.heartRates(pk, false));
        });

        // a gift in a room with PK open: price × num for each seated receiver; the answer carries the new scores
        all.gift.tipHook = (request, sender, gift, num, receivers) -> {
            RoomPkState.Pk pk;
            synchronized (state) {
                pk = state.open.get(request.longParam("live_record_id", 0));
            }
            if (pk == null) {
                return null;
            }
            VoiceRoomState.Room room = SeatRoutes.living(all, request.longParam("live_record_id", 0));
            for (long receiver : receivers) {
                state.gift(pk, SeatRoutes.seatOf(room, receiver), (long) gift.price * num);
            }
            return dynamicData(state, room, sender, state.heartRates(pk, true));
        };
    }

    private static VoiceRoomState.Room hostedRoom(ServerState all, ServerRequest request, ServerState.Account caller)
            throws ServerError {
        VoiceRoomState.Room room = SeatRoutes.living(all, request.longParam("live_record_id", 0));
        if (room.ownerUid != caller.uid && !room.managers.contains(caller.uid)) {
            throw new ServerError(VoiceRoomRoutes.NO_ROOM, "只有房主或房管可以操作PK");
        }
        return room;
    }

    /** PKInfoBean: the version and the group heart rates (no seat heart rates). */
    private static Map<String, Object> announce(RoomPkState state, VoiceRoomState.Room room, ServerState.Account caller,
                                                Map<String, Object> rates) {
        Map<String, Object> dynamic = dynamicData(state, room, caller, rates);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("version", String.valueOf(dynamic.get("version")));
        info.put("group_heart_rates", rates);
        info.put("heart_rate", null);
        return info;
    }

    /** The room's new dynamic data (VoiceRoomDynamicData), sent to the room's other members. */
    private static Map<String, Object> dynamicData(RoomPkState state, VoiceRoomState.Room room, ServerState.Account from,
                                                   Map<String, Object> rates) {
        Map<String, Object> dynamic = new LinkedHashMap<>();
        dynamic.put("group_heart_rates", rates);
        dynamic.put("version", state.nextVersion());
        Map<String, Object> attach = new LinkedHashMap<>();
        attach.put("type", "VOICE_ROOM_DYNAMIC_DATA");
        attach.put("data", Map.of("voice_room_dynamic_data", dynamic));
        ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(from.uid), GSON.toJson(attach), false);
        return dynamic;
    }
}
