package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints of cross-room PK (pridatec/VoiceRoomPkRepository over PkMatchApi): the living rooms another
 * room can invite, an invite, and random matching. Only the host or a manager of the inviting room may call.
 */
final class RoomMatchRoutes {

    static final String PREFIX = "api/auth/voice/rooms/disco/match";

    private RoomMatchRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        RoomMatchState state = all.roomMatch;

        // GET id: a page of the living rooms other than room id (VoiceRoomPkInfoBean).
        server.route(PREFIX, request -> {
            if ("POST".equals(request.method)) {
                return ThreeDPkRoutes.saveSetting(all, request);
            }
            long own = request.longParam("id", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (VoiceRoomState.Room room : all.voiceRoom.rooms.values()) {
                if (room.living && room.id != own) {
                    rows.add(info(room));
                }
            }
            Map<String, Object> page = request.page(rows, 20);
            page.put("disco_setting", ThreeDPkRoutes.setting(all, own));
            return page;
        });

        // POST room_id, target_room_id: room_id invites target_room_id (VoiceRoomPkInviteBean: the target's name and cover).
        server.route(PREFIX + "/invite", request -> {
            if ("PUT".equals(request.method)) {
                return ThreeDPkRoutes.answer(all, request);
            }
            VoiceRoomState.Room room = hostedRoom(all, request);
            VoiceRoomState.Room target = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("target_room_id", 0));
            if (!target.living || target.id == room.id) {
                throw new ServerError(VoiceRoomRoutes.NO_ROOM, "该房间不能邀请");
            }
            RoomMatchState.Invite invite = state.invite(room.id, target.id);
            ThreeDPkRoutes.announceInvite(all, room, target, invite);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("expire_time", invite.expireTime);
            data.put("id", invite.id);
            data.put("cover", "");
            data.put("name", target.name);
            return data;
        });

        // PUT room_id: random matching; the partner's PKMatchingInfoBean when a room was waiting, else null (waits).
        server.route(PREFIX + "/random", request -> {
            VoiceRoomState.Room room = hostedRoom(all, request);
            VoiceRoomState.Room waiting = all.voiceRoom.rooms.get(state.waiting);
            state.random(room.id, waiting != null && waiting.living);
            return matchInfo(all, room.id);
        });
    }

    /** The PKMatchingInfoBean of roomId's partner, or null while it has none (also what a waiting room polls). */
    static Map<String, Object> matchInfo(ServerState all, long roomId) {
        RoomMatchState state = all.roomMatch;
        Long partnerId;
        Long id;
        synchronized (state) {
            partnerId = state.matched.get(roomId);
            id = state.matchIds.get(roomId);
        }
        VoiceRoomState.Room partner = partnerId == null ? null : all.voiceRoom.rooms.get(partnerId);
        if (partner == null) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chat_room_id", partner.chatRoomId);
        data.put("end_time", System.currentTimeMillis() + 15 * 60_000L);
        data.put("id", id);
        data.put("room_cover", "");
        data.put("room_name", partner.name);
        data.put("room_id", partner.id);
        data.put("channel_name", "pk_" + id);
        return data;
    }

    private static Map<String, Object> info(VoiceRoomState.Room room) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cover", "");
        row.put("flag", String.valueOf(room.id));
        row.put("heat", (double) room.online.size());
        row.put("id", room.id);
        row.put("name", room.name);
        return row;
    }

    static VoiceRoomState.Room hostedRoom(ServerState all, ServerRequest request) throws ServerError {
        long uid = request.account().uid;
        VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("room_id", 0));
        if (room.ownerUid != uid && !room.managers.contains(uid)) {
            throw new ServerError(RoomMemberRoutes.NOT_ALLOWED, "只有房主或房管可以发起PK");
        }
        return room;
    }
}
