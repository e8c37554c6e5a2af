package localserver;

import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's side of gifts in voice rooms, from {@link RoomGiftState}: a gift sent in a voice room (tip/gift
 * env VOICE_ROOM, {@link GiftState#tipHook}) is sent into the room's chat room as CHAT_ROOM_TIP in the sender's name,
 * once per receiver, so every member sees it, and the answer's tip_info tells the sender; a world command's answer carries its banner ({@link #worldCommand});
 * api/auth/gift/interact lists the room's interact gifts (InteractGifts).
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
            Map<String, Object> tip = null;
            for (VoiceRoomState.Room room : all.voiceRoom.rooms.values()) {
                if ("VOICE_ROOM".equals(request.param("env")) && chatRoomId > 0 && room.chatRoomId == chatRoomId) {
                    List<Map<String, Object>> targets = new ArrayList<>();
                    for (long receiver : receivers) {
                        ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(sender.uid),
                                GiftRoutes.chatRoomTip(gift, num, all.accounts.get(receiver)), true,
                                Map.of("user", GiftRoutes.user(sender)));
                        targets.add(GiftRoutes.user(all.accounts.get(receiver)));
                    }
                    // the sender does not get his CHAT_ROOM_TIP back: the answer's tip_info (GiftChatRoomClientAttachment)
                    tip = new LinkedHashMap<>();
                    tip.put("gift", GiftRoutes.giftJson(gift, num));
                    tip.put("target_user", targets);
                    tip.put("send_user", GiftRoutes.user(sender));
                }
            }
            Map<String, Object> dynamic = next == null ? null : next.tipped(request, sender, gift, num, receivers);
            if (tip != null) {
                dynamic = dynamic == null ? new LinkedHashMap<>() : dynamic;
                dynamic.put("tip_info", tip);
            }
            return dynamic;
        };
    }

    /**
     * The banner a world command's sender shows in his room (WalletBean keys), for RoomGiftState.bannerSeconds:
     * COMMAND_WORLD command_world (the sender and the gods), SUPREME_WORSHIP supreme_worship (the worshipped receiver);
     * none for other gifts.
     */
    static Map<String, Object> worldCommand(ServerState all, ServerState.Account sender, GiftState.Gift gift, List<Long> receivers) {
        RoomGiftState roomGift = all.roomGift;
        long expire = System.currentTimeMillis() + roomGift.bannerSeconds * 1000L;
        Map<String, Object> banner;
        if ("COMMAND_WORLD".equals(gift.propType)) {
            banner = GiftRoutes.user(sender);
            banner.put("expire_time", expire);
            banner.put("gifts", roomGift.gods);
        } else if ("SUPREME_WORSHIP".equals(gift.propType)) {
            banner = GiftRoutes.user(all.accounts.get(receivers.get(0)));
            banner.put("expire_time", String.valueOf(expire));
        } else {
            return Map.of();
        }
        banner.put("id", ++roomGift.lastBanner);
        return Map.of("COMMAND_WORLD".equals(gift.propType) ? "command_world" : "supreme_worship", banner);
    }
}
