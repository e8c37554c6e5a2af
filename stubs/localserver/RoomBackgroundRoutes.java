package localserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The local server's endpoints for a voice room's background history (zensavex.RoomBackgroundService): the list, owner
 * only, and deleting from it.
 */
final class RoomBackgroundRoutes {

    private static final String PREFIX = "api/auth/voice/rooms/bg/history";

    private RoomBackgroundRoutes() {
    }

    static void register(LocalServer server) {
        RoomBackgroundState state = server.state.zensaVex;

        // GET room_id: the room's backgrounds (RoomBackgroundBean), for its owner.
        server.route(PREFIX, request -> {
            long roomId = ownRoom(server.state, request);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (RoomBackgroundState.Background background : state.of(roomId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", background.id);
                row.put("room_id", background.roomId);
                row.put("url", background.url);
                row.put("static_url", background.url);
                rows.add(row);
            }
            return rows;
        });

        // POST ids ("3,7,"): those backgrounds of the caller's own rooms leave the history.
        server.route(PREFIX + "/delete", request -> {
            String ids = request.require("ids");
            Set<Long> drop = new HashSet<>();
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    drop.add(Long.parseLong(id.trim()));
                }
            }
            if (drop.isEmpty()) {
                throw new ServerError(1001, "no ids");
            }
            long uid = request.account().uid;
            synchronized (state) {
                for (Map.Entry<Long, List<RoomBackgroundState.Background>> entry : state.history.entrySet()) {
                    VoiceRoomState.Room room = server.state.voiceRoom.rooms.get(entry.getKey());
                    if (room != null && room.ownerUid == uid) {
                        entry.getValue().removeIf(background -> drop.contains(background.id));
                    }
                }
            }
            return true;
        });
    }

    /** The room_id of the request, which must be the caller's own room. */
    private static long ownRoom(ServerState all, ServerRequest request) throws ServerError {
        long roomId = request.longParam("room_id", 0);
        VoiceRoomState.Room room = all.voiceRoom.rooms.get(roomId);
        if (room == null) {
            throw new ServerError(1001, "no such room");
        }
        if (room.ownerUid != request.account().uid) {
            throw new ServerError(1001, "not your room");
        }
        return roomId;
    }
}
