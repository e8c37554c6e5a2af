package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for gifts, from {@link GiftState}: the catalogue (the file the init info's gift_cdn
 * names, a GiftCombineBean), the gift panel (api/auth/gift/collections), and sending a gift (api/auth/tip/gift),
 * which counts on the gift wall ({@link GiftWallState}).
 */
final class GiftRoutes {

    /** not enough diamonds: the app opens the recharge dialog */
    static final int DIAMONDS_SHORT = 6600;
    /** the page, under the server's address, where a user short of beans gets more (the panel's bean_get_url) */
    static final String BEAN_GET_PAGE = "h5/bean.html";

    private GiftRoutes() {
    }

    static void register(LocalServer server) {
        GiftState gifts = server.state.gift;
        Map<String, Object> catalogue = new LinkedHashMap<>();
        Map<Long, Object> list = new LinkedHashMap<>();
        for (GiftState.Gift gift : gifts.gifts.values()) {
            Map<String, Object> json = giftJson(gift, 0);
            // a picture by name is under the server's images (a data: picture stays as it is)
            json.put("icon", gift.icon.contains(":") ? gift.icon : server.baseUrl() + StartRoutes.IMAGES + gift.icon);
            list.put(gift.id, json);
        }
        catalogue.put("gifts", list);
        List<Map<String, Object>> numbers = new ArrayList<>();
        for (int num : new int[]{1, 10, 99}) {
            numbers.add(Map.of("num", num, "desc", String.valueOf(num)));
        }
        catalogue.put("gift_num_list", numbers);
        server.state.start.files.put(StartRoutes.GIFT_LIST, new Gson().toJson(catalogue));
        server.state.start.files.put(BEAN_GET_PAGE,
                "<html><head><title>Get beans</title></head><body><p>Beans pay for gold gifts.</p></body></html>");

        // GiftCombineV2Bean: the panel's tab (gift ids), the caller's wallet and sending level, and the page for beans.
        server.route("api/auth/gift/collections", request -> {
            ServerState.Account caller = request.account();
            List<Map<String, Object>> cells = new ArrayList<>();
            for (long id : gifts.tab) {
                cells.add(Map.of("id", id));
            }
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("name", gifts.tabName);
            tab.put("gifts", cells);
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("current", 0);
            level.put("count", 100);
            level.put("desc", "Lv1");
            // the caller's backpack gifts, when he has any, are the last tab (back_pack_id: the item they are sent from)
            List<Map<String, Object>> packed = new ArrayList<>();
            for (BackPackState.Item item : server.state.backPack.of(caller.uid, "GIFT")) {
                packed.add(Map.of("id", item.giftId, "back_pack_id", item.id, "gift_num", item.amount,
                        "num_show", String.valueOf(item.amount)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gift_tabs", packed.isEmpty() ? List.of(tab) : List.of(tab, Map.of("name", gifts.backPackTabName, "gifts", packed)));
            data.put("account", wallet(gifts, caller.uid));
            data.put("level_info", level);
            data.put("bean_get_url", server.baseUrl() + BEAN_GET_PAGE);
            return data;
        });

        // WalletBean: num of the gift to son_uids (or son_uid); price × num × receivers diamonds, 6600 when short (beans
        // for a BEAN gift, 600 when short).
        // A gift in one-to-one chat (env CHAT) comes back as the chat tip the sender's client sends to the receiver.
        server.route("api/auth/tip/gift", request -> {
            ServerState.Account caller = request.account();
            GiftState.Gift gift = gifts.gifts.get(request.longParam("gift_id", 0));
            int num = (int) request.longParam("gift_num", 0);
            if (gift == null || num <= 0) {
                throw new ServerError(600, "This gift can't be sent");
            }
            // a graffiti gift costs a receiver what its drawing's stamps cost (graffiti_price)
            if ("GRAFFITI".equals(gift.type) && request.longParam("graffiti_price", 0) > 0) {
                gift = new GiftState.Gift(gift.id, gift.name, (int) request.longParam("graffiti_price", 0), gift.ani_url, gift.icon);
            }
            List<Long> receivers = new ArrayList<>();
            if (request.param("son_uids") != null) {
                JsonParser.parseString(request.param("son_uids")).getAsJsonArray()
                        .forEach(uid -> receivers.add(uid.getAsLong()));
            } else if (request.longParam("son_uid", 0) > 0) {
                receivers.add(request.longParam("son_uid", 0));
            }
            if (receivers.isEmpty()) {
                throw new ServerError(400, "missing son_uid");
            }
            // a gift from the backpack (back_pack_id, the caller's item of this gift) is paid with the item
            BackPackState.Item packed = server.state.backPack.items.get(request.longParam("back_pack_id", 0));
            if (request.longParam("back_pack_id", 0) > 0 && (packed == null || packed.uid != caller.uid || packed.giftId != gift.id)) {
                throw new ServerError(404, "no such item");
            }
            if (!gifts.tip(caller.uid, gift, num, receivers, packed)) {
                throw packed != null ? new ServerError(BackPackRoutes.USED_UP, gift.name + " is used up")
                        : "BEAN".equals(gift.priceType) ? new ServerError(600, "Not enough beans")
                        : new ServerError(DIAMONDS_SHORT, "Not enough diamonds");
            }
            RoomPlayRoutes.giftSent(server.state, request, caller, gift, num, receivers);
            // a gift in the public chat room: the server tells the room, in the sender's name, once per receiver
            ChatRoomState.Room room = server.state.chatRoom.rooms.get(request.longParam("chat_room_id", 0));
            if ("CHAT_ROOM".equals(request.param("env")) && room != null) {
                for (long receiver : receivers) {
                    ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(caller.uid),
                            chatRoomTip(gift, num, server.state.accounts.get(receiver)), true, Map.of("user", user(caller)));
                }
            }
            Map<String, Object> data = wallet(gifts, caller.uid);
            data.put("series_id", null);
            data.putAll(RoomGiftRoutes.worldCommand(server.state, caller, gift, receivers));
            Map<String, Object> dynamic = gifts.tipHook == null ? null : gifts.tipHook.tipped(request, caller, gift, num, receivers);
            if (dynamic != null) {
                data.put("voice_room_dynamic_data", dynamic);
            }
            if ("CHAT".equals(request.param("env"))) {
                data.put("voice_room_dynamic_data", Map.of("chat_tip_info", Map.of("gift", giftJson(gift, num))));
            }
            return data;
        });

    }

    /** The CHAT_ROOM_TIP attachment (GiftChatRoomAttachment): the gift, its count and the receiver. */
    static String chatRoomTip(GiftState.Gift gift, int num, ServerState.Account receiver) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gift", giftJson(gift, num));
        data.put("target_user", receiver == null ? null : user(receiver));
        data.put("series_send_num", num);
        return new Gson().toJson(Map.of("type", "CHAT_ROOM_TIP", "data", data));
    }

    static Map<String, Object> user(ServerState.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", account.uid);
        user.put("nick_name", account.nickname == null ? "" : account.nickname);
        user.put("avatar", account.avatar == null ? "" : account.avatar);
        return user;
    }

    private static Map<String, Object> wallet(GiftState gifts, long uid) {
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("diamond", gifts.diamonds(uid));
        wallet.put("bean", gifts.beans(uid));
        return wallet;
    }

    static Map<String, Object> giftJson(GiftState.Gift gift, int num) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", gift.id);
        json.put("name", gift.name);
        json.put("price", gift.price);
        json.put("ani_url", gift.ani_url);
        json.put("icon", gift.icon);
        json.put("type", gift.type);
        json.put("price_type", gift.priceType);
        json.put("prop_type", gift.propType);
        if (gift.graffities != null) {
            json.put("graffities", gift.graffities);
        }
        if (gift.skinAmount > 0) {
            json.put("skin_list", List.of(Map.of("amount", gift.skinAmount, "static_url", gift.icon, "animation_url", "")));
        }
        json.put("gift_num", num);
        return json;
    }
}
