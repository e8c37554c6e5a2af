package localserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The local server's endpoints for room guards (guard2.GuardApi): a room's pay page for a GOLD or SILVER guard,
 * opening or renewing it (one period's price from the buyer's wallet, 1023 when short; the buyer joins the room's
 * guards) and the room's guard list. {@code api/auth/user/guard/list} (the path is not in the tree) is a user's guard
 * list: whoever bought guards in the user's rooms, ranked by the diamonds spent, the first three apart.
 */
final class GuardRoutes {

    static final String PREFIX = "api/auth/five/guard/";
    /** not enough diamonds for the guard (guard3.OpenRoomGuardChildFragment) */
    static final int DIAMONDS_SHORT = 1023;

    private GuardRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        GuardState guard = all.guard;

        // GET room_guard_type, voice_room_id: the caller's pay page (OpenGuardPageInfoBean).
        server.route(PREFIX + "opened/page", request -> {
            ServerState.Account account = request.account();
            String type = type(request);
            long roomId = room(all, request).id;
            GuardState.Guard held = guard.held(roomId, account.uid, type);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", account.uid);
            data.put("voice_room_id", roomId);
            data.put("five_room_guard_type", held == null ? "" : type);
            data.put("five_room_pay_type", held == null ? "OPEN" : "RENEW");
            data.put("guard_badge_url", "");
            data.put("guard_enter_effect", "");
            data.put("guard_position_url", "");
            data.put("effective_date", held == null ? "" : date(held.until));
            data.put("diamonds", guard.price(type));
            data.put("day", guard.days);
            return data;
        });

        // POST {five_room_guard_type, live_record_id, voice_room_id}: the caller pays one period of the guard.
        server.route(PREFIX + "open", request -> {
            ServerState.Account account = request.account();
            String type = request.require("five_room_guard_type");
            long roomId = room(all, request).id;
            PayState.Wallet wallet = all.pay.wallet(account.uid);
            synchronized (all.pay) {
                if (wallet.diamond < guard.price(type)) {
                    throw new ServerError(DIAMONDS_SHORT, "钻石不足");
                }
                wallet.diamond -= guard.price(type);
            }
            guard.open(roomId, account.uid, type);
            return true;
        });

        // GET voice_room_id, room_guard_type, page, size: the room's guards of the type (BasePageBean<RoomGuardBean>).
        server.route(PREFIX + "guard/list", request -> {
            request.account();
            List<GuardState.Guard> guards = guard.of(room(all, request).id, type(request));
            List<Object> content = new ArrayList<>();
            for (GuardState.Guard one : page(guards, request)) {
                ServerState.Account user = all.accounts.get(one.uid);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", one.uid);
                row.put("nick_name", user == null ? "" : user.nickname);
                row.put("age", 0);
                row.put("sex", user == null ? 0 : user.gender);
                row.put("avatar", user == null || user.avatar == null ? "" : user.avatar);
                row.put("rank", one.type);
                row.put("remaining_time", date(one.until));
                content.add(row);
            }
            return pageData(content, guards.size(), request);
        });

        // GET uid, page, size: who guards the user (GuardListWrapper); the first page puts the top three apart.
        server.route("api/auth/user/guard/list", request -> {
            long uid = request.longParam("uid", 0) == 0 ? request.account().uid : request.longParam("uid", 0);
            List<Long> rooms = new ArrayList<>();
            for (VoiceRoomState.Room room : all.voiceRoom.rooms.values()) {
                if (room.ownerUid == uid) {
                    rooms.add(room.id);
                }
            }
            List<Map<String, Object>> ranked = new ArrayList<>();
            for (Map.Entry<Long, Long> entry : guard.ranking(rooms)) {
                ServerState.Account user = all.accounts.get(entry.getKey());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", entry.getKey());
                row.put("nick", user == null ? "" : user.nickname);
                row.put("avatar", user == null || user.avatar == null ? "" : user.avatar);
                row.put("intimacy", entry.getValue());
                row.put("rank", ranked.size() + 1);
                ranked.add(row);
            }
            int front = Math.min(3, ranked.size());
            Map<String, Object> data = new LinkedHashMap<>();
            if (request.longParam("page", 1) <= 1) {
                data.put("front_rank_list", ranked.subList(0, front));
            }
            List<Map<String, Object>> rest = ranked.subList(front, ranked.size());
            data.put("rank_list", page(rest, request));
            data.put("has_next", request.longParam("page", 1) * request.longParam("size", 15) < rest.size());
            return data;
        });
    }

    private static String type(ServerRequest request) throws ServerError {
        return "GOLD".equals(request.require("room_guard_type")) ? "GOLD" : "SILVER";
    }

    private static VoiceRoomState.Room room(ServerState all, ServerRequest request) throws ServerError {
        VoiceRoomState.Room room = all.voiceRoom.rooms.get(request.longParam("voice_room_id", 0));
        if (room == null) {
            throw new ServerError(1302, "房间不存在");
        }
        return room;
    }

    private static <T> List<T> page(List<T> list, ServerRequest request) {
        int page = (int) Math.max(1, request.longParam("page", 1));
        int size = (int) Math.max(1, request.longParam("size", 15));
        return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
    }

    private static Map<String, Object> pageData(List<Object> content, int total, ServerRequest request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", content);
        data.put("total", total);
        data.put("has_next", request.longParam("page", 1) * request.longParam("size", 15) < total);
        return data;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
