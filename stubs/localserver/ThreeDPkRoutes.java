package localserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's side of 3D PK on the disco/match paths (RoomMatchRoutes hands these over by method): a room's
 * PK settings (POST disco/match, shown as disco_setting in the GET page), the invite notice to the invited room
 * (VOICE_ROOM_DISCO_MATCH_INVITE) and the reply to an invite (PUT disco/match/invite: 1 accept, 2 refuse, 3 give up);
 * the rank lists (disco/match/rank).
 */
final class ThreeDPkRoutes {

    static final int NO_INVITE = 1001;
    private static final Gson GSON = new Gson();

    private ThreeDPkRoutes() {
    }

    static void register(LocalServer server) {
        server.route(RoomMatchRoutes.PREFIX + "/rank", request -> rank(server.state, request));
    }

    /**
     * GET room_id, type: the players by points, highest first (ThreeDPkRankBean); type 0 the room's own players (the
     * contribution rank), any other type also those of the matched room (the record).
     */
    static Object rank(ServerState all, ServerRequest request) {
        long roomId = request.longParam("room_id", 0);
        List<Long> rooms = new ArrayList<>();
        rooms.add(roomId);
        synchronized (all.roomMatch) {
            Long partner = all.roomMatch.matched.get(roomId);
            if (request.longParam("type", 0) != 0 && partner != null) {
                rooms.add(partner);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (all.welraLix) {
            for (long room : rooms) {
                for (Map.Entry<Long, long[]> entry : all.welraLix.scores.getOrDefault(room, Map.of()).entrySet()) {
                    ServerState.Account account = all.accounts.get(entry.getKey());
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uid", entry.getKey());
                    row.put("nick_name", account == null ? "" : account.nickname);
                    row.put("avatar", account == null ? "" : account.avatar);
                    row.put("score", entry.getValue()[0]);
                    row.put("seat_score", entry.getValue()[1]);
                    row.put("room_id", room);
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("score"), (Long) a.get("score")));
        return rows;
    }

    /** POST close, room_id, time, random_close: the room's settings; host or manager only. */
    static Object saveSetting(ServerState all, ServerRequest request) throws ServerError {
        VoiceRoomState.Room room = RoomMatchRoutes.hostedRoom(all, request);
        int[] setting = {(int) request.longParam("time", 15), (int) request.longParam("close", 0),
                (int) request.longParam("random_close", 0)};
        synchronized (all.welraLix) {
            all.welraLix.settings.put(room.id, setting);
        }
        return null;
    }

    /** PKSettingBean of roomId. */
    static Map<String, Object> setting(ServerState all, long roomId) {
        int[] setting = all.welraLix.setting(roomId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("time", setting[0]);
        data.put("close", setting[1]);
        data.put("random_close", setting[2]);
        return data;
    }

    /** Tells the invited room (its host answers): i the invite, c and n the inviting room, t its PK time. */
    static void announceInvite(ServerState all, VoiceRoomState.Room from, VoiceRoomState.Room to,
                               RoomMatchState.Invite invite) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("i", invite.id);
        data.put("c", "");
        data.put("n", from.name);
        data.put("t", all.welraLix.setting(from.id)[0]);
        Map<String, Object> attach = new LinkedHashMap<>();
        attach.put("type", "VOICE_ROOM_DISCO_MATCH_INVITE");
        attach.put("data", data);
        ChatRoomServer.sendCustom(to.imRoomId, String.valueOf(from.ownerUid), GSON.toJson(attach), false);
    }

    /**
     * PUT record_id, room_id, status: the invited room accepts (1: both rooms are matched, the inviting room hears
     * VOICE_ROOM_DISCO_MATCH_ACCEPT, the answer is the partner) or refuses (2); either room gives up (3: also a random
     * wait without record_id). 1001 for an unknown or expired invite.
     */
    static Object answer(ServerState all, ServerRequest request) throws ServerError {
        VoiceRoomState.Room room = RoomMatchRoutes.hostedRoom(all, request);
        RoomMatchState state = all.roomMatch;
        long status = request.longParam("status", 0);
        RoomMatchState.Invite invite;
        synchronized (state) {
            invite = state.invites.get(request.longParam("record_id", 0));
            if (invite == null && status == 3 && state.waiting == room.id) {
                state.waiting = 0;
                return null;
            }
            if (invite == null || System.currentTimeMillis() > invite.expireTime
                    || (invite.toRoom != room.id && invite.fromRoom != room.id)) {
                throw new ServerError(NO_INVITE, "邀请已失效");
            }
            state.invites.remove(invite.id);
            if (status != 1 || invite.toRoom != room.id) {
                return null;
            }
            state.matched.put(invite.toRoom, invite.fromRoom);
            state.matched.put(invite.fromRoom, invite.toRoom);
            state.matchIds.put(invite.toRoom, invite.id);
            state.matchIds.put(invite.fromRoom, invite.id);
        }
        VoiceRoomState.Room from = all.voiceRoom.rooms.get(invite.fromRoom);
        Map<String, Object> partner = RoomMatchRoutes.matchInfo(all, from.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("i", partner.get("id"));
        data.put("r", partner.get("chat_room_id"));
        data.put("c", partner.get("room_cover"));
        data.put("n", partner.get("room_name"));
        data.put("ri", partner.get("room_id"));
        data.put("e", partner.get("end_time"));
        data.put("cn", partner.get("channel_name"));
        Map<String, Object> attach = new LinkedHashMap<>();
        attach.put("type", "VOICE_ROOM_DISCO_MATCH_ACCEPT");
        attach.put("data", data);
        ChatRoomServer.sendCustom(from.imRoomId, String.valueOf(request.account().uid), GSON.toJson(attach), false);
        return RoomMatchRoutes.matchInfo(all, room.id);
    }
}
