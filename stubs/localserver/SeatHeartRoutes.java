package localserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoint of the seats' heart count (SeatSelectDialog): the host or a manager turns it on or off
 * for the live. The room is told with a VOICE_ROOM_DYNAMIC_DATA message whose group_heart_rates.opened is the new
 * state, which the dialog reads to pick its next toggle; the room sends it (account "0"), so the caller gets it too.
 */
final class SeatHeartRoutes {

    static final String PATH = "api/auth/voice/room/seat/heart/rate";
    private static final Gson GSON = new Gson();

    private SeatHeartRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;

        // POST live_record_id, toggle (1 on, 0 off); without toggle only the state: VoiceRoomUserEnterOrLeaveBean.
        server.route(PATH, request -> {
            ServerState.Account caller = request.account();
            VoiceRoomState.Room room = SeatRoutes.living(all, request.longParam("live_record_id", 0));
            boolean toggled = request.param("toggle") != null;
            boolean on;
            synchronized (all.seatHeart) {
                if (toggled) {
                    if (room.ownerUid != caller.uid && !room.managers.contains(caller.uid)) {
                        throw new ServerError(RoomMemberRoutes.NOT_ALLOWED, "没有权限");
                    }
                    if (request.longParam("toggle", 0) == 1) {
                        all.seatHeart.counting.add(room.liveRecordId);
                    } else {
                        all.seatHeart.counting.remove(room.liveRecordId);
                    }
                }
                on = all.seatHeart.counting.contains(room.liveRecordId);
            }
            Map<String, Object> dynamic = new LinkedHashMap<>();
            Map<String, Object> rates = new LinkedHashMap<>();
            rates.put("max_left_seat_index", -1);
            rates.put("max_right_seat_index", -1);
            rates.put("opened", on ? 1 : 0);
            dynamic.put("group_heart_rates", rates);
            dynamic.put("version", all.roomPk.nextVersion());
            if (toggled) {
                Map<String, Object> attach = new LinkedHashMap<>();
                attach.put("type", "VOICE_ROOM_DYNAMIC_DATA");
                attach.put("data", Map.of("voice_room_dynamic_data", dynamic));
                ChatRoomServer.sendCustom(room.imRoomId, "0", GSON.toJson(attach), false);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("voice_room_dynamic_data", dynamic);
            return data;
        });
    }
}
