package localserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints of room disco (app/disco/DiscoApi): the host or a manager opens or closes it (the room's
 * game type DISCOS_DANCE), and the disco panel's interactions, paid ones taking the caller's diamonds (6600 when short).
 */
final class DiscoRoutes {

    static final String PREFIX = "api/auth/rooms/discos/";
    static final int NO_RECORD = 1001;
    /** the chat-room queue key the room reads its disco from (DiscoRecordQueue; the host's client seeds status 0) */
    static final String QUEUE_KEY = "DiscosDancing";

    private DiscoRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        DiscoState state = all.disco;

        // POST live_record_id: disco on (the answer holds its record id); the room learns of it from its queue key
        // DiscosDancing (status 1, discos_record_id, music_status 1).
        server.route(PREFIX + "open", request -> {
            VoiceRoomState.Room room = hostedRoom(all, request);
            room.gameType = "DISCOS_DANCE";
            long record = state.open(room.id);
            ChatRoomServer.updateQueue(room.imRoomId, QUEUE_KEY,
                    new Gson().toJson(Map.of("status", 1, "discos_record_id", record, "music_status", 1)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("discos_record_id", record);
            return data;
        });

        // POST live_record_id, discos_record_id: disco off, 1001 unless that is the room's open record; the room learns
        // of it from its queue key DiscosDancing (status 0, the closed discos_record_id).
        server.route(PREFIX + "close", request -> {
            VoiceRoomState.Room room = hostedRoom(all, request);
            long record = request.longParam("discos_record_id", 0);
            synchronized (state) {
                if (!Long.valueOf(record).equals(state.records.get(room.id))) {
                    throw new ServerError(NO_RECORD, "蹦迪记录不存在");
                }
                state.records.remove(room.id);
            }
            room.gameType = "NORMAL";
            ChatRoomServer.updateQueue(room.imRoomId, QUEUE_KEY,
                    new Gson().toJson(Map.of("status", 0, "discos_record_id", record)));
            return new LinkedHashMap<String, Object>();
        });

        // GET the interactions and the dance tab's invite gift, a catalogue gift sent by api/auth/tip/gift
        // (VoiceRoomInteractionInfoBean); POST discos_record_id, live_record_id, operate_type: one
        // is done (OperateDiscoInfoBean), its price taken from the caller's diamonds.
        server.route(PREFIX + "operate", request -> {
            ServerState.Account caller = request.account();
            if ("GET".equals(request.method)) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (DiscoState.Item item : state.items) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("operate_type", item.type);
                    row.put("operate_name", item.name);
                    row.put("diamond_cnt", item.diamonds);
                    row.put("dialog_remind_tip", item.diamonds > 0 ? item.diamonds + " diamonds" : "");
                    items.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("operate_items", items);
                GiftState.Gift gift = all.gift.gifts.get(state.inviteGift);
                Map<String, Object> invite = new LinkedHashMap<>();
                invite.put("gift_id", gift.id);
                invite.put("gift_name", gift.name);
                invite.put("gift_price", gift.price);
                invite.put("gift_icon", server.baseUrl() + StartRoutes.IMAGES + gift.icon);
                data.put("invite_dance_gift", invite);
                return data;
            }
            SeatRoutes.living(all, request.longParam("live_record_id", 0));
            DiscoState.Item item = state.item(String.valueOf(request.param("operate_type")));
            if (item == null) {
                throw new ServerError(400, "unknown operate_type");
            }
            PayState.Wallet wallet = all.pay.wallet(caller.uid);
            synchronized (all.pay) {
                if (wallet.diamond < item.diamonds) {
                    throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "Not enough diamonds");
                }
                wallet.diamond -= item.diamonds;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("operate_record_id", state.operate(caller.uid, item.type));
            data.put("operate_args", item.type.toLowerCase());
            return data;
        });
    }

    /**
     * The room's play activities that the settings panel lists (live/info's ad_activity_list): disco, 3D PK and the
     * mini-games.
     */
    static List<Map<String, Object>> playAds() {
        List<Map<String, Object>> ads = new ArrayList<>();
        String[][] all = {{"1", "Disco", "dbeat://live/dancing/toggle"}, {"2", "3D PK", "dbeat://live/pk_disco/enter"},
                {"3", "五子棋", "dbeat://live/wuziqi/enter"}, {"4", "台球", "dbeat://live/billiards/enter"},
                {"5", "弹幕", "dbeat://live/barrage/enter"}, {"6", "碰碰", "dbeat://live/pengpeng/enter"}};
        for (String[] ad : all) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Long.parseLong(ad[0]));
            row.put("title", ad[1]);
            row.put("link", ad[2]);
            row.put("images", new ArrayList<>());
            ads.add(row);
        }
        return ads;
    }

    private static VoiceRoomState.Room hostedRoom(ServerState all, ServerRequest request) throws ServerError {
        long uid = request.account().uid;
        VoiceRoomState.Room room = SeatRoutes.living(all, request.longParam("live_record_id", 0));
        if (room.ownerUid != uid && !room.managers.contains(uid)) {
            throw new ServerError(RoomMemberRoutes.NOT_ALLOWED, "只有房主或房管可以开关蹦迪");
        }
        return room;
    }
}
