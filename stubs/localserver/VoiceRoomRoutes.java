package localserver;

import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for voice rooms (api/auth/voice/rooms/...): the room tab's flow (types, banners,
 * living rooms), random and quick joins, creating a room (and the create screen's detail), a room's live info,
 * starting and ending a live, and who enters and leaves it.
 */
final class VoiceRoomRoutes {

    static final String PREFIX = "api/auth/voice/rooms/";
    /** the user already has a room: the app enters it */
    static final int ROOM_EXISTS = 1010;
    /** no living room is free to join */
    static final int NO_FREE_ROOM = 1301;
    /** no such room, or not the caller's */
    static final int NO_ROOM = 1302;
    /** wrong room password */
    static final int WRONG_PASSWORD = 1303;

    private VoiceRoomRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        VoiceRoomState state = all.voiceRoom;

        // GET page, entry, room_type: the room tab (VoiceRoomFlowV2Bean); rooms as {type: ROOM, room}.
        server.route(PREFIX + "flow/v2", request -> {
            request.account();
            List<Map<String, Object>> flow = new ArrayList<>();
            for (VoiceRoomState.Room room : rooms(state, request.param("room_type"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", "ROOM");
                item.put("room", listItem(all, room));
                flow.add(item);
            }
            Map<String, Object> data = flowData(state, request);
            data.put("flow", flow);
            data.put("banner_first", banners(state.banners));
            return data;
        });

        // GET page, entry, room_type: the same rooms as plain VoiceRoomListBean (VoiceRoomFlowBean).
        server.route(PREFIX + "flow", request -> {
            request.account();
            Map<String, Object> data = flowData(state, request);
            data.put("flow", listItems(all, rooms(state, request.param("room_type")), 0));
            data.put("ad_list", banners(state.banners));
            return data;
        });

        // GET room_id: what the quit sheet offers, banners and the other living rooms.
        server.route(PREFIX + "flow/quit", request -> {
            request.account();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("has_next", false);
            data.put("ad_list", banners(state.banners));
            data.put("flow", listItems(all, state.living(), request.longParam("room_id", 0)));
            return data;
        });

        // GET sex, room_type, from: a living room without password that the caller is not in.
        server.route(PREFIX + "flow/random", request -> {
            long uid = request.account().uid;
            for (VoiceRoomState.Room room : rooms(state, request.param("room_type"))) {
                if (room.password.isEmpty() && room.ownerUid != uid && !room.online.contains(uid)) {
                    return listItem(all, room);
                }
            }
            throw new ServerError(NO_FREE_ROOM, "暂时没有可以加入的房间");
        });

        // PUT room_id: the host's room asks for a random PK match.
        server.route(PREFIX + "match/random", request -> {
            VoiceRoomState.Room room = ownRoom(state, request);
            room.matching = true;
            // once cross-room PK has matched the room (RoomMatchRoutes), its partner's match info
            Map<String, Object> match = RoomMatchRoutes.matchInfo(all, room.id);
            return match == null ? "" : match;
        });

        // POST room_name, room_type, seat_type, ...: a new room, living at once, with its chat room; 1010 for a user who
        // has a room.
        server.route(PREFIX + "create", request -> {
            ServerState.Account account = request.account();
            VoiceRoomState.Room own = state.roomOf(account.uid);
            if (own != null) {
                // the app then enters his room: one whose live has ended goes live again
                if (!own.living) {
                    state.startLive(own);
                }
                throw new ServerError(ROOM_EXISTS, "你已经有房间了");
            }
            VoiceRoomState.Room room = state.createRoom(account.uid, request.require("room_name"),
                    request.param("room_type"));
            if (request.param("seat_type") != null && !request.param("seat_type").isEmpty()) {
                room.seatType = request.param("seat_type");
            }
            state.startLive(room);
            return liveInfo(all, room, account);
        });

        // GET room_id: a room for the create/edit screen (VRBaseInfo): without room_id the caller's own room, or a
        // new room (id 0) when there is none; the themes (all types but ALL) and the owner's avatar as cover.
        server.route(PREFIX + "detail", request -> {
            ServerState.Account account = request.account();
            long id = request.longParam("room_id", 0);
            VoiceRoomState.Room room = id != 0 ? room(state, id) : state.roomOf(account.uid);
            List<Map<String, Object>> types = new ArrayList<>();
            for (VoiceRoomState.RoomType type : state.types) {
                if (!"ALL".equals(type.value)) {
                    types.add(Map.of("name", type.name, "value", type.value, "cid", type.cid, "select", 0));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("voice_room_id", room == null ? 0 : room.id);
            data.put("room_name", room == null ? "" : room.name);
            data.put("room_type", room == null ? "" : room.roomType);
            data.put("seat_type", room == null ? "NINE_SEAT" : room.seatType);
            data.put("cover_img", account.avatar == null ? "" : account.avatar);
            data.put("room_types", types);
            return data;
        });

        // GET voice_room_id: the room as the room screen needs it (VoiceRoomCombineInfo).
        server.route(PREFIX + "live/info", request -> {
            ServerState.Account account = request.account();
            return liveInfo(all, room(state, request.longParam("voice_room_id", 0)), account);
        });

        // GET live_record_id, voice_room_id: the host starts a new live.
        server.route(PREFIX + "live/start", request -> {
            state.startLive(ownRoom(state, request));
            return "";
        });

        // GET live_record_id, voice_room_id: the host ends the live; its summary (VoiceRoomEndBean).
        server.route(PREFIX + "live/stop", request -> {
            VoiceRoomState.Room room = ownRoom(state, request);
            long seconds = room.living ? (System.currentTimeMillis() - room.liveStartedAt) / 1000 : 0;
            room.living = false;
            room.offlineMode = 0;
            room.online.clear();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("room_name", room.name);
            data.put("cover_img", "");
            data.put("diamond_cnt", "0");
            data.put("live_duration", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            data.put("participate_user_cnt", String.valueOf(room.visitors.size()));
            data.put("no_live_tip", room.closedTip);
            return data;
        });

        // POST live_record_id, offline_mode, voice_room_id: the host leaves the room running (1) or comes back.
        server.route(PREFIX + "live/update/offline_mode", request -> {
            ownRoom(state, request).offlineMode = (int) request.longParam("offline_mode", 0);
            return null;
        });

        // POST live_record_id, chat_room_id, password: the caller enters the living room; its other members are told
        // (member-in).
        server.route(PREFIX + "live/user/enter", request -> {
            long uid = request.account().uid;
            VoiceRoomState.Room room = roomByChatRoom(state, request.longParam("chat_room_id", 0));
            if (!room.living) {
                throw new ServerError(NO_ROOM, room.closedTip);
            }
            if (!room.password.isEmpty() && room.ownerUid != uid && !room.password.equals(request.param("password"))) {
                throw new ServerError(WRONG_PASSWORD, "密码错误");
            }
            if (room.kicked.getOrDefault(uid, 0L) > System.currentTimeMillis()) {
                throw new ServerError(RoomMemberRoutes.KICKED, "你已被踢出房间");
            }
            room.online.add(uid);
            boolean first = room.visitors.add(uid);
            ChatRoomServer.memberInOrExit(room.imRoomId, String.valueOf(uid), true);
            all.roomWelcome.announce(room, request.account(), first);
            return enterOrLeave();
        });

        // POST live_record_id, chat_room_id: the caller leaves the room; its other members are told (member-exit).
        server.route(PREFIX + "live/user/leave", request -> {
            long uid = request.account().uid;
            VoiceRoomState.Room room = roomByChatRoom(state, request.longParam("chat_room_id", 0));
            room.online.remove(uid);
            ChatRoomServer.memberInOrExit(room.imRoomId, String.valueOf(uid), false);
            return enterOrLeave();
        });

        // GET page, liveRecordId, lantaRenId, type: who is in the room (VoiceRoomOnlineUserWrapper); the room's
        // managers for type 1, its blacklist for type 0.
        // POST lantaRenId, liveRecordId, desUid: the owner or a manager takes the user off the blacklist.
        server.route(PREFIX + "users", request -> {
            long caller = request.account().uid;
            VoiceRoomState.Room room = room(state, request.longParam("lantaRenId", 0));
            if ("POST".equals(request.method)) {
                RoomMemberRoutes.unblock(room, caller, request.longParam("desUid", 0));
                return "";
            }
            String type = request.param("type");
            List<Map<String, Object>> users = new ArrayList<>();
            for (long uid : "1".equals(type) ? room.managers : "0".equals(type) ? RoomMemberRoutes.blacklist(room)
                    : room.online) {
                Map<String, Object> user = user(all.accounts.get(uid));
                user.put("nick", user.get("nick_name"));
                user.put("accid", String.valueOf(uid));
                users.add(user);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("has_next", false);
            data.put("online_user_cnt", room.online.size());
            data.put("content", users);
            return data;
        });
    }

    /** Living rooms of the type (all of them for ALL or none given). */
    private static List<VoiceRoomState.Room> rooms(VoiceRoomState state, String type) {
        List<VoiceRoomState.Room> result = new ArrayList<>();
        for (VoiceRoomState.Room room : state.living()) {
            if (type == null || type.isEmpty() || "ALL".equals(type) || type.equals(room.roomType)) {
                result.add(room);
            }
        }
        return result;
    }

    private static Map<String, Object> flowData(VoiceRoomState state, ServerRequest request) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (VoiceRoomState.RoomType type : state.types) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", type.name);
            item.put("value", type.value);
            item.put("cid", type.cid);
            item.put("select", type.selected ? 1 : 0);
            types.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("has_next", false);
        data.put("room_types", types);
        data.put("modes", new ArrayList<>());
        return data;
    }

    private static List<Map<String, Object>> banners(List<VoiceRoomState.Banner> banners) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (VoiceRoomState.Banner banner : banners) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", banner.id);
            item.put("title", banner.title);
            item.put("link", banner.link);
            item.put("images", banner.image == null ? null : List.of(banner.image));
            result.add(item);
        }
        return result;
    }

    private static List<Map<String, Object>> listItems(ServerState all, List<VoiceRoomState.Room> rooms, long except) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (VoiceRoomState.Room room : rooms) {
            if (room.id != except) {
                result.add(listItem(all, room));
            }
        }
        return result;
    }

    /** A room in a list (VoiceRoomListBean). */
    private static Map<String, Object> listItem(ServerState all, VoiceRoomState.Room room) {
        ServerState.Account owner = all.accounts.get(room.ownerUid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("voice_room_id", room.id);
        item.put("password", room.password);
        item.put("name", room.name);
        item.put("room_type", room.roomType);
        item.put("uid", room.ownerUid);
        item.put("icon", owner == null ? "" : owner.avatar);
        item.put("cover", "");
        item.put("heat", (float) room.online.size());
        item.put("heat_show", String.valueOf(room.online.size()));
        item.put("welcome_msg", room.welcome);
        item.put("matching", room.matching ? 1 : 0);
        item.put("mike_avatars", new ArrayList<>());
        return item;
    }

    /** The room as the room screen reads it (VoiceRoomCombineInfo); role ANCHOR for its owner. */
    private static Map<String, Object> liveInfo(ServerState all, VoiceRoomState.Room room, ServerState.Account account) {
        Map<String, Object> voiceRoom = new LinkedHashMap<>();
        voiceRoom.put("voice_room_id", room.id);
        voiceRoom.put("room_name", room.name);
        voiceRoom.put("room_type", room.roomType);
        voiceRoom.put("password", room.password);
        voiceRoom.put("seat_type", room.seatType);
        voiceRoom.put("serving_type", room.servingType);
        voiceRoom.put("welcome_msg", room.welcome);
        voiceRoom.put("game_type", room.gameType);
        voiceRoom.put("quick_messages", all.voiceRoom.quickMessages);
        BlindRoutes.addHatTypes(all, voiceRoom);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("living", room.living);
        data.put("voice_room", voiceRoom);
        data.put("room_owner", user(all.accounts.get(room.ownerUid)));
        data.put("role_type", room.ownerUid == account.uid ? "ANCHOR"
                : room.managers.contains(account.uid) ? "MANAGER" : "AUDIENCE");
        data.put("first", 0);
        if (!room.living) {
            Map<String, Object> noLive = new LinkedHashMap<>();
            noLive.put("tip_msg", room.closedTip);
            data.put("no_live", noLive);
            return data;
        }
        Map<String, Object> chatRoom = new LinkedHashMap<>();
        chatRoom.put("chat_room_id", room.chatRoomId);
        chatRoom.put("nim_chat_room_id", room.imRoomId);
        chatRoom.put("show_msg_entrance", true);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("live_record_id", room.liveRecordId);
        record.put("nim_media_room_name", "media" + room.id);
        record.put("nim_join_room_token", "rtc-" + room.liveRecordId + "-" + account.uid);
        record.put("offline_mode", room.offlineMode);
        data.put("chat_room", chatRoom);
        data.put("live_record", record);
        SleepRoutes.addSleepInfo(all, room, account, data);
        WorldRoutes.addWorldInfo(all, data);
        data.put("ad_activity_list", DiscoRoutes.playAds());
        data.put("ad_function_list", banners(all.voiceRoom.functions));
        SingRoutes.addSingInfo(all, room, data);
        return data;
    }

    private static Map<String, Object> user(ServerState.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        if (account != null) {
            user.put("uid", account.uid);
            user.put("nick_name", account.nickname);
            user.put("avatar", account.avatar == null ? "" : account.avatar);
            user.put("sex", account.gender);
            Map<String, Object> im = new LinkedHashMap<>();
            im.put("accid", String.valueOf(account.uid));
            user.put("im_account", im);
        }
        return user;
    }

    private static Map<String, Object> enterOrLeave() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("voice_room_dynamic_data", null);
        return data;
    }

    static VoiceRoomState.Room room(VoiceRoomState state, long id) throws ServerError {
        VoiceRoomState.Room room = state.rooms.get(id);
        if (room == null) {
            throw new ServerError(NO_ROOM, "房间不存在");
        }
        return room;
    }

    private static VoiceRoomState.Room roomByChatRoom(VoiceRoomState state, long chatRoomId) throws ServerError {
        for (VoiceRoomState.Room room : state.rooms.values()) {
            if (room.chatRoomId == chatRoomId) {
                return room;
            }
        }
        throw new ServerError(NO_ROOM, "房间不存在");
    }

    /** The caller's own room, named by voice_room_id (or room_id). */
    private static VoiceRoomState.Room ownRoom(VoiceRoomState state, ServerRequest request) throws ServerError {
        long uid = request.account().uid;
        VoiceRoomState.Room room = room(state, request.longParam("voice_room_id", request.longParam("room_id", 0)));
        if (room.ownerUid != uid) {
            throw new ServerError(NO_ROOM, "不是你的房间");
        }
        return room;
    }
}
