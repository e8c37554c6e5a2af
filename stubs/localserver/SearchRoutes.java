package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The local server's endpoints for the search screen: keyword search of rooms (by name or id, {@link SearchState}) and
 * users (by nickname or uid, {@link ServerState#accounts}) at api/auth/search, and following (POST) or unfollowing
 * (DELETE) a user at api/auth/attentions ({@link RelationState}).
 */
final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;

        // body {"content"}: VoiceRoomSearchResponse. A name or nickname containing the keyword (any case) or an id equal
        // to it is found; collect_status says whether the caller follows the user. No exact-match (signal) fields.
        server.route("api/auth/search", request -> {
            long uid = request.account().uid;
            String keyword = request.require("content").trim();
            String lower = keyword.toLowerCase(Locale.ROOT);
            List<Object> rooms = new ArrayList<>();
            for (SearchState.Room room : state.search.rooms) {
                if (room.name.toLowerCase(Locale.ROOT).contains(lower) || String.valueOf(room.id).equals(keyword)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("voice_room_id", room.id);
                    row.put("uid", room.ownerUid);
                    row.put("name", room.name);
                    row.put("cover", room.cover);
                    row.put("heat_show", room.heatShow);
                    row.put("password", "");
                    rooms.add(row);
                }
            }
            // a living voice room is found by its id too (cross-room PK's search), unless a listed room already is
            for (VoiceRoomState.Room room : state.voiceRoom.rooms.values()) {
                if (rooms.isEmpty() && room.living && String.valueOf(room.id).equals(keyword)) {
                    rooms.add(Map.of("voice_room_id", room.id, "uid", room.ownerUid, "name", room.name, "cover", "",
                            "heat_show", String.valueOf(room.online.size()), "password", room.password));
                }
            }
            List<Object> users = new ArrayList<>();
            for (ServerState.Account account : state.accounts.values()) {
                String nickname = account.nickname == null ? "" : account.nickname;
                if (account.parentUid == 0 && (nickname.toLowerCase(Locale.ROOT).contains(lower)
                        || String.valueOf(account.uid).equals(keyword))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uid", account.uid);
                    row.put("pid", String.valueOf(account.uid));
                    row.put("nick_name", nickname);
                    row.put("avatar", account.avatar == null ? "" : account.avatar);
                    row.put("collect_status", state.relations.follows(uid, account.uid));
                    users.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rooms", rooms);
            data.put("users", users);
            data.put("qchats", new ArrayList<>());
            data.put("signal_user", null);
            data.put("signal_room", null);
            return data;
        });

        // POST target_uid: follow, RelationBean: relation 2 while followed, else 0; DELETE target_uid: unfollow, true.
        server.route("api/auth/attentions", request -> {
            if (request.param("type") != null) return BackPackRoutes.attentions(state, request); // the follow list
            long uid = request.account().uid;
            request.require("target_uid");
            long target = request.longParam("target_uid", 0);
            if (!state.accounts.containsKey(target)) {
                throw new ServerError(404, "no such user");
            }
            if ("POST".equals(request.method)) {
                state.relations.follow(uid, target);
            } else if ("DELETE".equals(request.method)) {
                state.relations.unfollow(uid, target);
                return true; // the app reads the unfollow's answer as a Boolean
            } else {
                throw new ServerError(405, "not served: " + request.method);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("relation", state.relations.follows(uid, target) ? 2 : 0);
            return data;
        });
    }
}
