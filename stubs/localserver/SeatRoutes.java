/*
 * Handles seat calls for a room found by its live record id, keeping each seat as a JSON string
 * under key seat_N in the room's chat-room queue: writes go through ChatRoomServer.updateQueue,
 * and reads take the NimCore room queue's lock. An APPLY in a room whose serving type is not
 * FREEDOM, from a caller who is not the owner and holds no invite, only joins seatApplies; the
 * await list shows that queue, and await/operate drains it through takeSeat. register hooks
 * invited to the notification copies, so that a copied INVITE_SEAT records an invite that a later
 * PASSIVE apply uses up. takeSeat clears the user's old seat before writing the new one; a
 * FIVE_SEAT room has 5 seats, any other 9.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for a voice room's seats (api/auth/voice/rooms/mike...): taking, leaving, muting and
 * naming a seat, and the apply queue of rooms whose seats need the host's consent. Each seat is one key (seat_N) of
 * the room's chat-room queue, which the server writes and every member reads. A seat invitation (the INVITE_SEAT
 * custom notification a host or manager sends, whose copy the IM server hands the server) lets the invited user's
 * PASSIVE apply take a seat without the queue.
 */
final class SeatRoutes {

    static final String PREFIX = "api/auth/voice/rooms/mike";
    private static final Gson GSON = new Gson();

    private SeatRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        NimCore.notificationCopy = notification -> invited(all, notification);

        // POST operate (APPLY, DOWN, MUTE, CANCEL_MUTE, RENAME, SKIP), live_record_id, apply_mike, apply_type
        // (INITIATIVE, PASSIVE: the answer to an invitation), target_uid, mike_name.
        server.route(PREFIX, request -> {
            ServerState.Account account = request.account();
            VoiceRoomState.Room room = living(all, request.longParam("live_record_id", 0));
            int mike = (int) request.longParam("apply_mike", -1);
            long target = request.longParam("target_uid", 0);
            String operate = request.require("operate");
            switch (operate) {
                case "APPLY":
                    boolean invited = "PASSIVE".equals(request.param("apply_type")) && room.seatInvites.remove(account.uid);
                    if (!"FREEDOM".equals(room.servingType) && room.ownerUid != account.uid && !invited) {
                        room.seatApplies.put(account.uid, mike);
                        return applyResult("queue", mike);
                    }
                    return applyResult("FREEDOM", takeSeat(all, room, account, mike));
                case "SKIP":
                    if (seatOf(room, account.uid) < 0) {
                        throw new ServerError(VoiceRoomRoutes.NO_ROOM, "你不在麦上");
                    }
                    return applyResult("FREEDOM", takeSeat(all, room, account, mike));
                case "DOWN":
                    checkSelfOrHost(room, account, target);
                    int index = seatOf(room, target);
                    if (index >= 0) {
                        write(room, index, emptySeat(room, index));
                    }
                    return applyResult("FREEDOM", index);
                case "MUTE":
                case "CANCEL_MUTE":
                    checkSelfOrHost(room, account, 0);
                    int muted = seatOf(room, target);
                    if (muted >= 0) {
                        JsonObject seat = seat(room, muted);
                        seat.addProperty("mute", "MUTE".equals(operate));
                        write(room, muted, seat);
                    }
                    return applyResult("FREEDOM", muted);
                case "RENAME":
                    checkSelfOrHost(room, account, 0);
                    JsonObject named = seat(room, mike);
                    named.addProperty("mic_name", request.param("mike_name"));
                    write(room, mike, named);
                    return applyResult("FREEDOM", mike);
                default:
                    throw new ServerError(VoiceRoomRoutes.NO_ROOM, "不支持的操作");
            }
        });

        // GET page, live_record_id: who waits for a seat (VoiceSeatWaitListWrapper).
        server.route(PREFIX + "/await", request -> {
            request.account();
            VoiceRoomState.Room room = living(all, request.longParam("live_record_id", 0));
            List<Map<String, Object>> users = new ArrayList<>();
            int rank = 1;
            for (Map.Entry<Long, Integer> apply : room.seatApplies.entrySet()) {
                ServerState.Account user = all.accounts.get(apply.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("rank", rank++);
                item.put("uid", user.uid);
                item.put("avatar", user.avatar == null ? "" : user.avatar);
                item.put("apply_mike", apply.getValue());
                item.put("nick", user.nickname);
                item.put("sex", user.gender);
                item.put("accid", String.valueOf(user.uid));
                users.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("has_next", false);
            data.put("queue_size", users.size());
            data.put("serving_type", room.servingType);
            data.put("content", users);
            return data;
        });

        // PUT live_record_id, voice_room_id, target_uid_list: the host lets the applicants up (VoiceSeatApproveWrapper).
        server.route(PREFIX + "/await/operate", request -> {
            ServerState.Account account = request.account();
            VoiceRoomState.Room room = living(all, request.longParam("live_record_id", 0));
            checkSelfOrHost(room, account, 0);
            List<JsonObject> seats = new ArrayList<>();
            String error = "";
            for (var uid : JsonParser.parseString(request.require("target_uid_list")).getAsJsonArray()) {
                Integer mike = room.seatApplies.remove(uid.getAsLong());
                ServerState.Account user = all.accounts.get(uid.getAsLong());
                if (mike == null || user == null) {
                    continue;
                }
                int index = takeSeat(all, room, user, mike);
                if (index < 0) {
                    error = "麦位已满";
                } else {
                    seats.add(seat(room, index));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("operate_list", seats);
            data.put("err_message", error);
            return data;
        });

        // POST live_record_id: the caller leaves the apply queue.
        server.route(PREFIX + "/cancel", request -> {
            long uid = request.account().uid;
            living(all, request.longParam("live_record_id", 0)).seatApplies.remove(uid);
            return "";
        });
    }

    /**
     * A copy of a custom notification: an INVITE_SEAT from the host or a manager of the living room he is in records
     * the invited account in that room's seatInvites.
     */
    private static void invited(ServerState all, CustomNotification notification) {
        try {
            if (!"INVITE_SEAT".equals(JsonParser.parseString(notification.getContent()).getAsJsonObject().get("command").getAsString())) {
                return;
            }
            long from = Long.parseLong(notification.getFromAccount());
            long to = Long.parseLong(notification.getSessionId());
            for (VoiceRoomState.Room room : all.voiceRoom.rooms.values()) {
                if (room.living && room.online.contains(from) && (room.ownerUid == from || room.managers.contains(from))) {
                    room.seatInvites.add(to);
                }
            }
        } catch (RuntimeException e) {
            // not a seat invitation
        }
    }

    private static Map<String, Object> applyResult(String servingType, int expectMike) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("serving_type", servingType);
        data.put("expect_mike", expectMike);
        data.put("manager", new LinkedHashMap<>());
        return data;
    }

    /**
     * Puts the user on the seat asked for if it is free (or on the first free seat for -1; seat 0 is the host's),
     * leaving the seat they were on; the seat index, or -1 when no seat is free.
     */
    private static int takeSeat(ServerState all, VoiceRoomState.Room room, ServerState.Account user, int mike) {
        int index = -1;
        if (mike >= 0 && mike < seatCount(room) && !taken(room, mike) && (mike != 0 || user.uid == room.ownerUid)) {
            index = mike;
        } else if (mike < 0) {
            for (int i = 1; i < seatCount(room) && index < 0; i++) {
                index = taken(room, i) ? -1 : i;
            }
        }
        if (index < 0) {
            return -1;
        }
        int old = seatOf(room, user.uid);
        if (old >= 0) {
            write(room, old, emptySeat(room, old));
        }
        JsonObject seat = seat(room, index);
        JsonObject member = new JsonObject();
        member.addProperty("uid", user.uid);
        member.addProperty("accid", String.valueOf(user.uid));
        member.addProperty("nick", user.nickname);
        member.addProperty("avatar", user.avatar == null ? "" : user.avatar);
        member.addProperty("sex", user.gender);
        seat.add("user", member);
        seat.addProperty("status", 1);
        seat.addProperty("mute", false);
        seat.addProperty("mute_local", false);
        write(room, index, seat);
        return index;
    }

    private static void checkSelfOrHost(VoiceRoomState.Room room, ServerState.Account account, long target)
            throws ServerError {
        if (account.uid != room.ownerUid && account.uid != target) {
            throw new ServerError(VoiceRoomRoutes.NO_ROOM, "没有权限");
        }
    }

    static VoiceRoomState.Room living(ServerState all, long liveRecordId) throws ServerError {
        for (VoiceRoomState.Room room : all.voiceRoom.rooms.values()) {
            if (room.living && room.liveRecordId == liveRecordId) {
                return room;
            }
        }
        throw new ServerError(VoiceRoomRoutes.NO_ROOM, "房间不存在");
    }

    private static int seatCount(VoiceRoomState.Room room) {
        return "FIVE_SEAT".equals(room.seatType) ? 5 : 9;
    }

    /** The seat as the queue holds it, or an empty one. */
    private static JsonObject seat(VoiceRoomState.Room room, int index) {
        String value;
        NimCore.Room chat = NimCore.room(room.imRoomId);
        synchronized (chat.queue) {
            value = chat.queue.get("seat_" + index);
        }
        return value == null ? emptySeat(room, index) : JsonParser.parseString(value).getAsJsonObject();
    }

    private static JsonObject emptySeat(VoiceRoomState.Room room, int index) {
        JsonObject seat = new JsonObject();
        seat.addProperty("index", index);
        seat.addProperty("status", 0);
        seat.addProperty("live_record_id", room.liveRecordId);
        return seat;
    }

    private static boolean taken(VoiceRoomState.Room room, int index) {
        JsonObject seat = seat(room, index);
        return seat.has("user") && seat.get("user").isJsonObject();
    }

    static int seatOf(VoiceRoomState.Room room, long uid) {
        for (int i = 0; i < seatCount(room); i++) {
            JsonObject seat = seat(room, i);
            if (seat.has("user") && seat.get("user").isJsonObject() && seat.getAsJsonObject("user").get("uid").getAsLong() == uid) {
                return i;
            }
        }
        return -1;
    }

    private static void write(VoiceRoomState.Room room, int index, JsonObject seat) {
        ChatRoomServer.updateQueue(room.imRoomId, "seat_" + index, GSON.toJson(seat));
    }
}
