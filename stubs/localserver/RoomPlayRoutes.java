package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints of the room's play items (RoomPlayState): the DIY box panel (api/auth/gift/diy: the
 * boxes and the caller's backpack GIFT items of BackPackState) and the room's gift log (voice/rooms/{id}/gift/records). The game type is set by
 * update/v2 (RoomSettingsRoutes) and read back in live/info; a gift sent in a room (tip/gift with chat_room_id, a DIY
 * box too) is logged through {@link #giftSent}, which also takes a DIY box's gifts out of the sender's backpack.
 */
final class RoomPlayRoutes {

    private RoomPlayRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        RoomPlayState play = all.roomPlay;

        // GET gift_user_type, target_uid, voice_room_id: the DIY boxes and the caller's backpack (PelbeTixInfoBean).
        server.route("api/auth/gift/diy", request -> {
            ServerState.Account caller = request.account();
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("diamond", play.diyBox.price);
            box.put("gift_id", play.diyBox.id);
            box.put("icon", play.diyBox.icon);
            box.put("title", play.diyBox.name);
            box.put("type", play.diyBoxType);
            List<Map<String, Object>> cells = new ArrayList<>();
            for (BackPackState.Item cell : all.backPack.of(caller.uid, "GIFT")) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", cell.giftId);
                json.put("back_pack_id", cell.id);
                json.put("gift_num", cell.amount);
                json.put("num_show", String.valueOf(cell.amount));
                cells.add(json);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gift_boxs", List.of(box));
            data.put("gifts", cells);
            return data;
        });

        // GET page, size: a page of the room's gift log, newest first (BasePageBean of SendGiftRecordBean).
        server.route(VoiceRoomRoutes.PREFIX, request -> {
            if (!request.path.endsWith("/gift/records")) {
                throw new ServerError(404, "no such endpoint: " + request.path);
            }
            request.account();
            String id = request.path.substring(VoiceRoomRoutes.PREFIX.length(), request.path.length() - "/gift/records".length());
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, Long.parseLong(id));
            List<Map<String, Object>> records = new ArrayList<>();
            for (RoomPlayState.GiftRecord record : play.giftLog(room.id)) {
                ServerState.Account sender = all.accounts.get(record.uid);
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("uid", record.uid);
                json.put("nick_name", sender == null ? "" : sender.nickname);
                json.put("avatar", sender == null ? "" : sender.avatar);
                json.put("content", record.content);
                json.put("time", String.valueOf(record.time));
                json.put("time_str", record.timeStr());
                json.put("mystery", 0);
                records.add(json);
            }
            return request.page(records, 15);
        });
    }

    /** A gift has been paid for: logged in the room of chat_room_id (if any); a DIY box's gifts leave the backpack. */
    static void giftSent(ServerState all, ServerRequest request, ServerState.Account sender, GiftState.Gift gift, int num,
                         List<Long> receivers) {
        RoomPlayState play = all.roomPlay;
        String diyBox = request.param("diy_box");
        if (diyBox != null) {
            JsonObject box = JsonParser.parseString(diyBox).getAsJsonObject();
            for (JsonElement item : box.getAsJsonArray("items")) {
                long backPackId = item.getAsJsonObject().get("back_pack_id").getAsLong();
                BackPackState.Item cell = all.backPack.items.get(backPackId);
                if (cell != null && cell.uid == sender.uid && cell.amount > 0) {
                    cell.amount--;
                }
            }
        }
        long chatRoomId = request.longParam("chat_room_id", 0);
        for (VoiceRoomState.Room room : all.voiceRoom.rooms.values()) {
            if (chatRoomId > 0 && room.chatRoomId == chatRoomId) {
                StringBuilder to = new StringBuilder();
                for (long uid : receivers) {
                    ServerState.Account receiver = all.accounts.get(uid);
                    to.append(to.length() == 0 ? "" : ", ").append(receiver == null ? String.valueOf(uid) : receiver.nickname);
                }
                play.giftLog(room.id).add(0, new RoomPlayState.GiftRecord(sender.uid,
                        "送给 " + to + " " + gift.name + " x" + num, System.currentTimeMillis()));
            }
        }
    }
}
