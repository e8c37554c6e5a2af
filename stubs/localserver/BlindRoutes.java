package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoint of blind-date rooms (BlindState): api/auth/blind/publish/heart, the host's publish of
 * the round. The choices are the chat-room queue keys blind_seat_N ({index, select_index}) that the guests' clients
 * write; two seated users who chose each other are a pair, its all_heart the sum of their heart values. A gift to
 * seated users in a BLIND_DATE room, or in a live that counts hearts (SeatHeartState), raises each one's heart value
 * by price × count, and the room is told every seat's value (VOICE_ROOM_DYNAMIC_DATA heart_rate.heart_rate_list, by
 * seat index) in the sender's name; live/info carries the hats (BlindState.hatTypes) that the top values wear.
 */
final class BlindRoutes {

    private static final Gson GSON = new Gson();

    private BlindRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;

        // POST live_record_id: the pairs (PublishBlindResultBean); the owner or the user on seat 0 only (1306),
        // a BLIND_DATE room only (1001).
        server.route("api/auth/blind/publish/heart", request -> {
            ServerState.Account caller = request.account();
            VoiceRoomState.Room room = SeatRoutes.living(all, request.longParam("live_record_id", 0));
            if (caller.uid != room.ownerUid && SeatRoutes.seatOf(room, caller.uid) != 0) {
                throw new ServerError(1306, "没有权限");
            }
            if (!"BLIND_DATE".equals(room.gameType)) {
                throw new ServerError(1001, "不在相亲模式");
            }
            Map<String, String> queue;
            NimCore.Room chat = NimCore.room(room.imRoomId);
            synchronized (chat.queue) {
                queue = new LinkedHashMap<>(chat.queue);
            }
            List<Map<String, Object>> pairs = new ArrayList<>();
            Map<String, Object> max = new LinkedHashMap<>();
            max.put("avatar_one", "");
            max.put("avatar_two", "");
            long maxHeart = -1;
            for (int one = 1; one < 9; one++) {
                for (int two = one + 1; two < 9; two++) {
                    JsonObject userOne = user(queue, one);
                    JsonObject userTwo = user(queue, two);
                    if (choice(queue, one) != two || choice(queue, two) != one || userOne == null || userTwo == null) {
                        continue;
                    }
                    long heart = all.blind.heart(userOne.get("uid").getAsLong()) + all.blind.heart(userTwo.get("uid").getAsLong());
                    Map<String, Object> pair = new LinkedHashMap<>();
                    pair.put("seat_index_one", one);
                    pair.put("seat_index_two", two);
                    pair.put("svga_str", "");
                    pair.put("all_heart", heart);
                    pairs.add(pair);
                    if (heart > maxHeart) {
                        maxHeart = heart;
                        max.put("avatar_one", avatar(userOne));
                        max.put("avatar_two", avatar(userTwo));
                    }
                }
            }
            all.blind.published.merge(room.liveRecordId, 1, Integer::sum);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pair_vo_list", pairs);
            data.put("max_heart_user", max);
            return data;
        });

        GiftState.TipHook next = all.gift.tipHook;
        all.gift.tipHook = (request, sender, gift, num, receivers) -> {
            Map<String, Object> dynamic = next == null ? null : next.tipped(request, sender, gift, num, receivers);
            VoiceRoomState.Room room;
            try {
                room = SeatRoutes.living(all, request.longParam("live_record_id", 0));
            } catch (ServerError notInRoom) {
                return dynamic;
            }
            if (!"BLIND_DATE".equals(room.gameType) && !all.seatHeart.counting.contains(room.liveRecordId)) {
                return dynamic;
            }
            for (long receiver : receivers) {
                if (SeatRoutes.seatOf(room, receiver) >= 0) {
                    all.blind.hearts.merge(receiver, (long) gift.price * num, Long::sum);
                }
            }
            Map<String, String> queue;
            NimCore.Room chat = NimCore.room(room.imRoomId);
            synchronized (chat.queue) {
                queue = new LinkedHashMap<>(chat.queue);
            }
            List<Map<String, Object>> rates = new ArrayList<>();
            for (int index = 0; index < 9; index++) {
                JsonObject user = user(queue, index);
                rates.add(Collections.singletonMap("heart_rate",
                        user == null ? null : String.valueOf(all.blind.heart(user.get("uid").getAsLong()))));
            }
            Map<String, Object> heartRate = Map.of("heart_rate_list", rates, "status", 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("heart_rate", heartRate);
            data.put("version", all.roomPk.nextVersion());
            Map<String, Object> attach = new LinkedHashMap<>();
            attach.put("type", "VOICE_ROOM_DYNAMIC_DATA");
            attach.put("data", Map.of("voice_room_dynamic_data", data));
            ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(sender.uid), GSON.toJson(attach), false);
            if (dynamic == null) {
                return data;
            }
            Map<String, Object> merged = new LinkedHashMap<>(dynamic);
            merged.put("heart_rate", heartRate);
            return merged;
        };
    }

    /** live/info's voice_room.hat_type_vo_list: the hats, their images on this server. */
    static void addHatTypes(ServerState all, Map<String, Object> voiceRoom) {
        List<Map<String, Object>> hats = new ArrayList<>();
        for (Map<String, Object> hat : all.blind.hatTypes) {
            Map<String, Object> item = new LinkedHashMap<>(hat);
            item.put("female_hat_svag", LocalServer.get().baseUrl() + hat.get("female_hat_svag"));
            item.put("male_hat_svag", LocalServer.get().baseUrl() + hat.get("male_hat_svag"));
            hats.add(item);
        }
        voiceRoom.put("hat_type_vo_list", hats);
    }

    /** The seat index that seat index chose (blind_seat_N's select_index), 0 for none. */
    private static int choice(Map<String, String> queue, int index) {
        String value = queue.get("blind_seat_" + index);
        if (value == null || value.isEmpty()) {
            return 0;
        }
        JsonObject json = JsonParser.parseString(value).getAsJsonObject();
        return json.has("select_index") ? json.get("select_index").getAsInt() : 0;
    }

    private static JsonObject user(Map<String, String> queue, int index) {
        String value = queue.get("seat_" + index);
        if (value == null) {
            return null;
        }
        JsonObject seat = JsonParser.parseString(value).getAsJsonObject();
        return seat.has("user") && seat.get("user").isJsonObject() ? seat.getAsJsonObject("user") : null;
    }

    private static String avatar(JsonObject user) {
        return user.has("avatar") && !user.get("avatar").isJsonNull() ? user.get("avatar").getAsString() : "";
    }
}
