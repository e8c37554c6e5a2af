package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for the barrage mini-game (game type BARRAGE, app/galdazo/ui): the command gifts that
 * the room's members send to play it, and the push-stream card of the room's game (address, key and game code), which
 * the opener copies into his streaming tool.
 */
final class BarrageRoutes {

    private BarrageRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;

        // GET: the command gifts (GameGiftCell: gift_id, gift_name, gift_icon), the catalogue's gifts in order.
        server.route("api/auth/rooms/games/command/gifts", request -> {
            request.account();
            List<Map<String, Object>> cells = new ArrayList<>();
            for (GiftState.Gift gift : all.gift.gifts.values()) {
                Map<String, Object> cell = new LinkedHashMap<>();
                cell.put("gift_id", gift.id);
                cell.put("gift_name", gift.name);
                cell.put("gift_icon", gift.icon);
                cells.add(cell);
            }
            return cells;
        });

        // GET lantaRenId, liveRecordId: the push card of the room's barrage game (PushInfo: push_url, key, code); 1302
        // for an unknown room, 1001 when the room plays no barrage game.
        server.route("api/auth/rooms/battle/games/stream", request -> {
            ServerState.Account account = request.account();
            VoiceRoomState.Room room = VoiceRoomRoutes.room(all.voiceRoom, request.longParam("lantaRenId", 0));
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (all.voiceRoom) {
                if (!"BARRAGE".equals(room.gameType)) {
                    throw new ServerError(1001, "房间没有弹幕游戏");
                }
                data.put("push_url", server.baseUrl() + "live/barrage/" + room.id + "_" + room.gameRecordId);
                data.put("key", Long.toHexString(room.gameRecordId * 31 + account.uid));
                data.put("code", String.valueOf(room.gameRecordId));
            }
            return data;
        });
    }
}
