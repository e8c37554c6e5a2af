package localserver;

import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for red packets in chats (app/redpacket/RedPacketModel, ChatRoomRedPacketPresenter):
 * the one-to-one packet's config, send (the diamonds leave the wallet, 6600 when short), info and open (its
 * receiver only, once; the diamonds reach his wallet); the public chat room's lucky packet, which the server sends
 * into the room as a P2P_RED_PACK command in the sender's name.
 */
final class ChatRedPacketRoutes {

    private static final String PATH = "api/auth/redpackets";
    /** not the packet's receiver, or it is no longer open */
    static final int NOT_YOURS = 1702;

    private ChatRedPacketRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        ChatRedPacketState state = all.chatRedPacket;

        // GET: RedPacketConfig; money is the wallet in cents, 10 a diamond, no fee.
        server.route(PATH + "/config", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cost", "0");
            data.put("money", all.pay.wallet(request.account().uid).diamond * 10);
            data.put("money_to_diamonds", 10);
            data.put("desc", "红包24小时内未领取将退回");
            return data;
        });

        // POST diamonds, target_uid: RedPackageBean.
        server.route(PATH, request -> {
            ServerState.Account caller = request.account();
            ServerState.Account target = all.accounts.get(request.longParam("target_uid", 0));
            long diamonds = request.longParam("diamonds", 0);
            if (target == null || diamonds <= 0) {
                throw new ServerError(400, "bad target_uid or diamonds");
            }
            PayState.Wallet wallet = all.pay.wallet(caller.uid);
            if (wallet.diamond < diamonds) {
                throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "钻石不足");
            }
            wallet.diamond -= diamonds;
            ChatRedPacketState.Packet packet = new ChatRedPacketState.Packet();
            packet.id = state.nextId();
            packet.senderUid = caller.uid;
            packet.targetUid = target.uid;
            packet.diamonds = diamonds;
            state.packets.put(packet.id, packet);
            return result(all, packet);
        });

        // GET {id}: RedPackageResult; PUT {id}: the receiver opens it.
        server.route(PATH + "/", request -> {
            ServerState.Account caller = request.account();
            ChatRedPacketState.Packet packet = state.packets.get(parseId(request.path.substring(PATH.length() + 1)));
            if (packet == null || caller.uid != packet.senderUid && caller.uid != packet.targetUid) {
                throw new ServerError(1001, "红包不存在");
            }
            if ("PUT".equals(request.method)) {
                if (caller.uid != packet.targetUid || !"HAS_BEEN_SENT".equals(packet.status)) {
                    throw new ServerError(NOT_YOURS, "红包已领取");
                }
                packet.status = "RECEIVED";
                packet.updateTime = System.currentTimeMillis();
                all.pay.wallet(caller.uid).diamond += packet.diamonds;
            }
            return result(all, packet);
        });

        // POST chat_room_id, total_amount, total_count, desc_text: a lucky packet into the public chat room.
        server.route("api/auth/group/red_pack", request -> {
            ServerState.Account caller = request.account();
            ChatRoomState.Room room = all.chatRoom.rooms.get(request.longParam("chat_room_id", 0));
            int amount = (int) request.longParam("total_amount", 0);
            int count = (int) request.longParam("total_count", 0);
            if (room == null) {
                throw new ServerError(1001, "no such chat room");
            }
            if (amount <= 0 || count <= 0 || count > amount) {
                throw new ServerError(400, "请输入正确的钻石数和个数");
            }
            PayState.Wallet wallet = all.pay.wallet(caller.uid);
            if (wallet.diamond < amount * 10L) {
                throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "钻石不足");
            }
            wallet.diamond -= amount * 10L;
            ChatRedPacketState.GroupPacket packet = new ChatRedPacketState.GroupPacket();
            packet.id = state.nextId();
            packet.uid = caller.uid;
            packet.chatRoomId = room.id;
            packet.totalAmount = amount;
            packet.totalCount = count;
            packet.desc = request.param("desc_text");
            state.groupPackets.put(packet.id, packet);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rid", packet.id);
            data.put("diamonds", amount * 10L);
            data.put("title", packet.desc == null || packet.desc.isEmpty() ? state.title : packet.desc);
            ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(caller.uid),
                    new Gson().toJson(Map.of("type", "P2P_RED_PACK", "data", data)), true);
            return String.valueOf(packet.id);
        });
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** RedPackageResult (also a RedPackageBean). */
    private static Map<String, Object> result(ServerState all, ChatRedPacketState.Packet packet) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("red_packet_id", packet.id);
        data.put("title", all.chatRedPacket.title);
        data.put("diamonds", packet.diamonds);
        data.put("status", packet.status);
        data.put("update_time", packet.updateTime);
        data.put("send_user", ProfileRoutes.userInfo(all, all.accounts.get(packet.senderUid)));
        data.put("target_user", ProfileRoutes.userInfo(all, all.accounts.get(packet.targetUid)));
        return data;
    }
}
