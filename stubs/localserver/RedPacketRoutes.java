package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for a voice room's red packets (redpacket.api.RedPacketApi): POST sends one (its
 * diamonds leave the wallet, 6600 when short), GET {id} lists who grabbed what, PUT {id} grabs a share. The
 * packet reaches the room as the sender's client announces it (VOICE_ROOM_RED_PACKET in the room's chat room).
 */
final class RedPacketRoutes {

    private static final String PATH = "api/auth/rooms/red/packets";
    /** not enough diamonds: the app opens recharge */
    static final int DIAMONDS_SHORT = 6600;
    /** the packet's start (its receive_second) has not come yet */
    static final int NOT_STARTED = 1701;
    static final int PAGE_SIZE = 20;

    private RedPacketRoutes() {
    }

    static void register(LocalServer server) {
        RedPacketState state = server.state.redPacket;

        // POST room_id, room_name, amount, number, receive_second: the packet (RedPacketInfoBean).
        server.route(PATH, request -> {
            ServerState.Account account = request.account();
            long roomId = request.longParam("room_id", 0);
            if (!server.state.voiceRoom.rooms.containsKey(roomId)) {
                throw new ServerError(1001, "no such room");
            }
            int amount = (int) request.longParam("amount", 0);
            int number = (int) request.longParam("number", 0);
            if (number < 3 || number > 50 || amount < number) {
                throw new ServerError(400, "bad amount or number");
            }
            RedPacketState.Packet packet = state.send(account.uid, roomId, amount, number,
                    (int) request.longParam("receive_second", 0));
            if (packet == null) {
                throw new ServerError(DIAMONDS_SHORT, "钻石不足");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", packet.id);
            data.put("uid", account.uid);
            data.put("nick_name", account.nickname);
            data.put("avatar", account.avatar);
            data.put("start_time", packet.startTime);
            data.put("end_time", packet.endTime);
            data.put("countdown", request.longParam("receive_second", 0));
            return data;
        });

        // GET {id}: the grabs (RedPacketDetailBean); PUT {id}: grab a share (OpenRedPacketInfoBean).
        server.route(PATH + "/", request -> {
            ServerState.Account account = request.account();
            RedPacketState.Packet packet;
            try {
                packet = state.packets.get(Long.parseLong(request.path.substring(PATH.length() + 1)));
            } catch (NumberFormatException e) {
                packet = null;
            }
            if (packet == null) {
                throw new ServerError(1001, "no such red packet");
            }
            if ("PUT".equals(request.method)) {
                return open(state, packet, account);
            }
            return detail(server.state, packet, (int) Math.max(1, request.longParam("page", 1)));
        });
    }

    /** status 0: expired, 1: none left for the caller, 2: his share (amount) */
    private static Map<String, Object> open(RedPacketState state, RedPacketState.Packet packet,
                                            ServerState.Account account) throws ServerError {
        long now = System.currentTimeMillis();
        if (now < packet.startTime) {
            throw new ServerError(NOT_STARTED, "红包还没开抢");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        RedPacketState.Grab grab = packet.grabOf(account.uid);
        if (grab == null && now > packet.endTime) {
            data.put("amount", 0);
            data.put("status", 0);
            return data;
        }
        grab = state.grab(packet, account.uid);
        data.put("amount", grab == null ? 0 : grab.amount);
        data.put("status", grab == null ? 1 : 2);
        return data;
    }

    private static Map<String, Object> detail(ServerState all, RedPacketState.Packet packet, int page) {
        int max = 0;
        for (RedPacketState.Grab grab : packet.grabs) {
            max = Math.max(max, grab.amount);
        }
        List<Map<String, Object>> content = new ArrayList<>();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(packet.grabs.size(), from + PAGE_SIZE); i++) {
            RedPacketState.Grab grab = packet.grabs.get(i);
            ServerState.Account user = all.accounts.get(grab.uid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("amount", grab.amount);
            row.put("avatar", user == null ? "" : user.avatar);
            row.put("is_max", packet.shares.isEmpty() && grab.amount == max ? 1 : 0);
            row.put("nick_name", user == null ? "" : user.nickname);
            row.put("time", grab.time);
            row.put("uid", grab.uid);
            content.add(row);
        }
        int total = packet.grabs.size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page_index", page);
        data.put("page_size", PAGE_SIZE);
        data.put("total_page", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        data.put("total", total);
        data.put("timestamp", System.currentTimeMillis());
        data.put("has_next", from + PAGE_SIZE < total);
        data.put("content", content);
        data.put("amount", packet.amount);
        data.put("number", packet.number);
        data.put("id", packet.id);
        data.put("receive_number", total);
        data.put("time", content.isEmpty() ? 0 : content.get(content.size() - 1).get("time"));
        return data;
    }
}
