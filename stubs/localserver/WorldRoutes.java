package localserver;

import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for the world channel (world.api.WorldApi; the paths are not in the tree):
 * the headline's price, buying the headline (at least the price plus 50, else 5109 "price changed"), and world
 * messages, which the server sends into the world chat room in the poster's name. Both take diamonds from the
 * poster's wallet. {@link #addWorldInfo} puts the world chat room and the headline on show into a room's live info.
 */
final class WorldRoutes {

    static final String PREFIX = "api/auth/world/";
    /** the headline's price changed: the offer is below the price plus 50 */
    static final int PRICE_CHANGED = 5109;
    /** not enough diamonds for a world message */
    static final int MESSAGE_DIAMONDS_SHORT = 1023;

    private WorldRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        WorldState world = all.world;

        // GET: the headline's price now.
        server.route(PREFIX + "count", request -> {
            request.account();
            return world.price();
        });

        // POST diamonds, head_lines_text, voice_room_id: the caller buys the headline (WorldHeadLinesVoBean).
        server.route(PREFIX + "headline", request -> {
            ServerState.Account account = request.account();
            long diamonds = request.longParam("diamonds", 0);
            String text = request.require("head_lines_text");
            WorldState.Headline headline;
            PayState.Wallet wallet = all.pay.wallet(account.uid);
            synchronized (world) {
                if (diamonds < world.price() + 50) {
                    throw new ServerError(PRICE_CHANGED, "头条价格已变化");
                }
                synchronized (all.pay) {
                    if (wallet.diamond < diamonds) {
                        throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "钻石不足");
                    }
                    wallet.diamond -= diamonds;
                }
                headline = world.buy(account, diamonds, text, request.longParam("voice_room_id", 0));
            }
            Map<String, Object> data = headline(world, headline);
            data.put("user_diamonds", String.valueOf(wallet.diamond));
            return data;
        });

        // POST content, voice_room_id: a world message; the answer is the caller's balance.
        server.route(PREFIX + "message", request -> {
            ServerState.Account account = request.account();
            String content = request.require("content");
            PayState.Wallet wallet = all.pay.wallet(account.uid);
            synchronized (all.pay) {
                if (wallet.diamond < world.messagePrice) {
                    throw new ServerError(MESSAGE_DIAMONDS_SHORT, "钻石不足");
                }
                wallet.diamond -= world.messagePrice;
            }
            long roomId = request.longParam("voice_room_id", 0);
            VoiceRoomState.Room room = all.voiceRoom.rooms.get(roomId);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", account.uid);
            user.put("nick_name", account.nickname);
            user.put("avatar", account.avatar == null ? "" : account.avatar);
            Map<String, Object> extension = new LinkedHashMap<>();
            extension.put("user", user);
            extension.put("room_id", roomId);
            extension.put("room_type", room == null ? "" : room.roomType);
            ChatRoomServer.sendText(world.imRoomId, String.valueOf(account.uid), content, extension);
            return String.valueOf(wallet.diamond);
        });
    }

    /** The world chat room and the headline on show, as VoiceRoomCombineInfo reads them. */
    static void addWorldInfo(ServerState all, Map<String, Object> data) {
        Map<String, Object> chatRoom = new LinkedHashMap<>();
        chatRoom.put("chat_room_id", all.world.chatRoomId);
        chatRoom.put("nim_chat_room_id", all.world.imRoomId);
        data.put("world_chat_room", chatRoom);
        WorldState.Headline headline = all.world.showing();
        if (headline != null) {
            data.put("world_head_lines_vo", headline(all.world, headline));
        }
    }

    private static Map<String, Object> headline(WorldState world, WorldState.Headline headline) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", headline.uid);
        data.put("nick_name", headline.nickname);
        data.put("avatar", headline.avatar);
        data.put("head_lines_text", headline.text);
        data.put("diamonds", headline.diamonds);
        data.put("voice_room_id", headline.roomId);
        data.put("version", headline.version);
        data.put("buffer_time", world.bufferTime);
        data.put("effective_time", world.effectiveTime);
        data.put("expired_buffer_time", headline.expiredBuffer);
        data.put("expired_effective_time", headline.expiredEffective);
        return data;
    }
}
