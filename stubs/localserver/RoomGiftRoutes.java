package localserver;

import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's side of gifts in voice rooms, from {@link RoomGiftState}: a gift sent in a voice room (tip/gift
 * env VOICE_ROOM, {@link GiftState#tipHook}) is sent into the room's chat room as CHAT_ROOM_TIP in the sender's name,
 * once per receiver, so every member sees it; api/auth/gift/interact lists the room's interact gifts (InteractGifts).
 */
final class RoomGiftRoutes {

    private RoomGiftRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        RoomGiftState roomGift = all.roomGift;

        // GET voice_room_id: the rule and the interact gifts (InteractGift rows of catalogue gifts).
        server.route("api/auth/gift/interact", request -> {
            request.account();
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (long id : roomGift.interact) {
                GiftState.Gift gift = all.gift.gifts.get(id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("gift_id", gift.id);
                row.put("name", gift.name);
                row.put("price", gift.price);
                row.put("icon", gift.icon);
                row.put("type", "NORMAL");
                row.put("text", gift.name);
                row.put("hl_text", gift.name);
                gifts.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("desc", roomGift.interactRule);
            data.put("interact_list", gifts);
            return data;
        });

        GiftState.TipHook next = all.gift.tipHook;
        all.gift.tipHook = (request, sender, gift, num, receivers) -> {
            long chatRoomId = request.longParam("chat_room_id", 0);
            for (VoiceRoomState.Room room : all.voiceRoom.rooms.values()) {
                if ("VOICE_ROOM".equals(request.param("env")) && chatRoomId > 0 && room.chatRoomId == chatRoomId) {
                    for (long receiver : receivers) {
                        ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(sender.uid),
                                GiftRoutes.chatRoomTip(gift, num, all.accounts.get(receiver)), true,
                                Map.of("user", GiftRoutes.user(sender)));
                    }
                }
            }
            return next == null ? null : next.tipped(request, sender, gift, num, receivers);
        };
    }
}
