package localserver;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for a voice room's members: the owner makes or unmakes room managers; the owner or a
 * manager kicks a member out for 10 minutes or for good (the blacklist). A kicked member leaves the room's online
 * users and its NIM chat room (the chat room's kick), and live/user/enter refuses him while the kick lasts.
 */
final class RoomMemberRoutes {

    /** kicked out of the room: may not enter while the kick lasts */
    static final int KICKED = 1305;
    /** not the room's owner (or manager, for a kick), or the target may not be kicked */
    static final int NOT_ALLOWED = 1306;
    private static final long KICK_MILLIS = 10 * 60 * 1000L;

    private RoomMemberRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        VoiceRoomState state = all.voiceRoom;

        // PUT voice_room_id, target_uid, operate (1 set, 0 unset): the owner's room managers.
        server.route(VoiceRoomRoutes.PREFIX + "managers", request -> {
            long uid = request.account().uid;
            VoiceRoomState.Room room = VoiceRoomRoutes.room(state, request.longParam("voice_room_id", 0));
            long target = request.longParam("target_uid", 0);
            if (room.ownerUid != uid || !all.accounts.containsKey(target) || target == uid) {
                throw new ServerError(NOT_ALLOWED, "只有房主可以设置房管");
            }
            if (request.longParam("operate", 0) == 1) {
                room.managers.add(target);
            } else {
                room.managers.remove(target);
            }
            return "";
        });

        // POST chat_room_id, voice_room_id, block, kick_uid: the owner or a manager kicks a member out.
        server.route(VoiceRoomRoutes.PREFIX + "live/user/kick", request -> {
            long uid = request.account().uid;
            VoiceRoomState.Room room = VoiceRoomRoutes.room(state, request.longParam("voice_room_id", 0));
            long target = request.longParam("kick_uid", 0);
            boolean manager = room.ownerUid == uid || room.managers.contains(uid);
            if (!manager || target == room.ownerUid || target == uid || room.managers.contains(target) && room.ownerUid != uid) {
                throw new ServerError(NOT_ALLOWED, "没有权限");
            }
            boolean block = "true".equals(request.param("block")) || "1".equals(request.param("block"));
            room.kicked.put(target, block ? Long.MAX_VALUE : System.currentTimeMillis() + KICK_MILLIS);
            room.online.remove(target);
            NimCore.service(ChatRoomService.class).kickMember(room.imRoomId, String.valueOf(target), null);
            return "";
        });
    }

    /** The owner or a manager takes the user off the room's blacklist. */
    static void unblock(VoiceRoomState.Room room, long caller, long uid) throws ServerError {
        if (room.ownerUid != caller && !room.managers.contains(caller)) {
            throw new ServerError(NOT_ALLOWED, "没有权限");
        }
        room.kicked.remove(uid);
    }

    /** The room's blacklisted uids. */
    static List<Long> blacklist(VoiceRoomState.Room room) {
        List<Long> result = new ArrayList<>();
        for (Map.Entry<Long, Long> kick : room.kicked.entrySet()) {
            if (kick.getValue() == Long.MAX_VALUE) {
                result.add(kick.getKey());
            }
        }
        return result;
    }
}
