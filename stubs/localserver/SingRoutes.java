package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for songs (api.SingApi, api.PickApi), from {@link SingState}: a user's song list
 * (list, add, delete, search, detail), the pick guide of a room's seated users, paying for picks (the song-pick gift's
 * price per song or singer, 6600 when diamonds are short), and the room's pick list (auth 1 for the host, a manager or
 * a caller on a seat) with start, end and delete (the same callers, 1306 otherwise).
 */
final class SingRoutes {

    static final String PREFIX = "api/auth/sing/";
    static final int NO_SONG = 1001;

    private SingRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        SingState sing = all.sing;

        // GET page, size, target: the target's songs (BasePageBean<SingBean>).
        server.route(PREFIX + "list", request -> {
            request.account();
            return request.page(songs(sing.list(request.longParam("target", 0))), 30);
        });

        // POST {title}: a song joins the caller's list.
        server.route(PREFIX + "add", request -> song(sing.addSong(request.account().uid, request.require("title"))));

        // POST {id}: a song leaves the caller's list.
        server.route(PREFIX + "delete", request -> {
            List<SingState.Song> list = sing.list(request.account().uid);
            if (!list.removeIf(s -> s.id == request.longParam("id", 0))) {
                throw new ServerError(NO_SONG, "歌曲不存在");
            }
            return true;
        });

        // POST {title}: the first song of that title in any list.
        server.route(PREFIX + "search", request -> {
            request.account();
            for (List<SingState.Song> list : sing.songs.values()) {
                for (SingState.Song s : list) {
                    if (s.title.equals(request.param("title"))) {
                        return song(s);
                    }
                }
            }
            throw new ServerError(NO_SONG, "歌曲不存在");
        });

        // GET sing/detail/{id}
        server.route(PREFIX + "detail/", request -> {
            request.account();
            SingState.Song s = sing.song(idAfter(request.path, PREFIX + "detail/"));
            if (s == null) {
                throw new ServerError(NO_SONG, "歌曲不存在");
            }
            return song(s);
        });

        // GET uids (seated users, comma separated), voice_room_id: SingGuide; the first seated user is selected.
        server.route(PREFIX + "guide", request -> {
            ServerState.Account caller = request.account();
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("voice_room_id", 0));
            List<Map<String, Object>> mikes = new ArrayList<>();
            String uids = request.param("uids");
            long first = 0;
            for (String uid : uids == null || uids.isEmpty() ? new String[0] : uids.split(",")) {
                long id = Long.parseLong(uid.trim());
                if (id <= 0) {
                    continue;
                }
                if (first == 0) {
                    first = id;
                }
                mikes.add(Map.of("uid", id, "select", id == first ? 1 : 0));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("auth", host(room, caller) ? 1 : 0);
            data.put("mike_list", mikes);
            data.put("song_pick_gift", Map.of("icon", server.baseUrl() + sing.giftIcon, "diamond", sing.giftDiamond));
            data.put("sing_list", request.page(songs(sing.list(first)), 30));
            return data;
        });

        // POST chat_room_id, live_record_id, voice_room_id and either singer_uid + sing_list [{sing_id, type}] or
        // singer_uids: one pick per song (or per singer, a free song), each at the gift's price; WalletBean.
        server.route(PREFIX + "pick", request -> {
            ServerState.Account caller = request.account();
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("voice_room_id", 0));
            List<long[]> wanted = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            if (request.param("singer_uids") != null) {
                for (JsonElement uid : JsonParser.parseString(request.param("singer_uids")).getAsJsonArray()) {
                    wanted.add(new long[]{uid.getAsLong()});
                    titles.add("");
                }
            } else {
                long singer = request.longParam("singer_uid", 0);
                for (JsonElement item : JsonParser.parseString(request.require("sing_list")).getAsJsonArray()) {
                    SingState.Song s = sing.song(item.getAsJsonObject().get("sing_id").getAsLong());
                    wanted.add(new long[]{singer});
                    titles.add(s == null ? "" : s.title);
                }
            }
            if (wanted.isEmpty()) {
                throw new ServerError(400, "missing sing_list");
            }
            PayState.Wallet wallet = all.pay.wallet(caller.uid);
            synchronized (all.pay) {
                long cost = sing.giftDiamond * wanted.size();
                if (wallet.diamond < cost) {
                    throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "钻石不足");
                }
                wallet.diamond -= cost;
            }
            for (int i = 0; i < wanted.size(); i++) {
                sing.addPick(room.id, caller.uid, wanted.get(i)[0], titles.get(i));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamond", wallet.diamond);
            data.put("bean", wallet.bean);
            return data;
        });

        // GET page, size, voice_room_id, last_id, seat: the room's picks (PickBasePageBean, auth 1 for an operator).
        server.route(PREFIX + "pick/list", request -> {
            ServerState.Account caller = request.account();
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("voice_room_id", 0));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (SingState.Pick pick : sing.picks(room.id)) {
                rows.add(pick(all, pick));
            }
            Map<String, Object> data = request.page(rows, 30);
            data.put("auth", operator(room, caller) ? 1 : 0);
            return data;
        });

        // POST {pick_id, voice_room_id}: start (status 1, the pick back), end (out of the list) or delete a pick.
        for (String action : new String[]{"start", "end", "delete"}) {
            server.route(PREFIX + "pick/" + action, request -> {
                ServerState.Account caller = request.account();
                VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("voice_room_id", 0));
                SingState.Pick pick = sing.pick(room.id, request.longParam("pick_id", 0));
                if (pick == null) {
                    throw new ServerError(NO_SONG, "点歌不存在");
                }
                if (!operator(room, caller)) {
                    throw new ServerError(RoomMemberRoutes.NOT_ALLOWED, "没有权限");
                }
                if ("start".equals(action)) {
                    for (SingState.Pick other : sing.picks(room.id)) {
                        other.status = 0;
                    }
                    pick.status = 1;
                    return pick(all, pick);
                }
                sing.picks(room.id).remove(pick);
                return true;
            });
        }
    }

    /** live/info: the room's voice_room_type (SING for a song room) and the song being sung (status 1), if any. */
    @SuppressWarnings("unchecked")
    static void addSingInfo(ServerState all, VoiceRoomState.Room room, Map<String, Object> data) {
        ((Map<String, Object>) data.get("voice_room")).put("voice_room_type", room.roomType);
        for (SingState.Pick pick : all.sing.picks(room.id)) {
            if (pick.status == 1) {
                data.put("song", pick(all, pick));
            }
        }
    }

    /** A profile's songs: show_sing_list 1 and sing_show (the first song's title) when the user has songs. */
    static Map<String, Object> profile(ServerState all, long uid) {
        List<SingState.Song> list = all.sing.list(uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("show_sing_list", list.isEmpty() ? 0 : 1);
        if (!list.isEmpty()) {
            data.put("sing_show", Map.of("show_sing_list", 1, "sing_title", list.get(0).title));
        }
        return data;
    }

    /**
     * Who operates the pick list (its auth, start, end and delete): the host, a manager or a user on a seat, whom the
     * app shows the list's start and delete buttons; the seat is the room's, not the one the list request names.
     */
    private static boolean operator(VoiceRoomState.Room room, ServerState.Account caller) {
        return host(room, caller) || SeatRoutes.seatOf(room, caller.uid) >= 0;
    }

    /** the room's owner or one of its managers */
    private static boolean host(VoiceRoomState.Room room, ServerState.Account caller) {
        return room.ownerUid == caller.uid || room.managers.contains(caller.uid);
    }

    private static long idAfter(String path, String prefix) {
        try {
            return Long.parseLong(path.substring(prefix.length()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<Map<String, Object>> songs(List<SingState.Song> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (SingState.Song s : list) {
            rows.add(song(s));
        }
        return rows;
    }

    private static Map<String, Object> song(SingState.Song s) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", s.id);
        json.put("title", s.title);
        json.put("type", "SELECT");
        return json;
    }

    private static Map<String, Object> pick(ServerState all, SingState.Pick pick) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("pick_id", pick.id);
        json.put("picker", user(all.accounts.get(pick.pickerUid)));
        json.put("singer", user(all.accounts.get(pick.singerUid)));
        json.put("status", pick.status);
        json.put("title", pick.title);
        json.put("mode", "NORMAL");
        return json;
    }

    private static Map<String, Object> user(ServerState.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", account == null ? 0 : account.uid);
        user.put("nick", account == null || account.nickname == null ? "" : account.nickname);
        user.put("avatar", account == null || account.avatar == null ? "" : account.avatar);
        return user;
    }
}
