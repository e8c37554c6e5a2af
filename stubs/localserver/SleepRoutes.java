package localserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for the tents of a sleep room (api/auth/voice/rooms/sleep/...): lying down in a place
 * of a tent (taking one someone else holds costs what they paid plus {@link SleepState#robDiamond}, 6600 when the
 * wallet is short), getting up, and the room's sleep reward. Each tent is one key (tent_key0 …) of the room's
 * chat-room queue, an AlreNoKeyBean that the server writes and every member reads.
 */
final class SleepRoutes {

    static final String PREFIX = "api/auth/voice/rooms/sleep/";
    /** no such tent or place, or the room has no tents */
    static final int NO_TENT = 1320;
    /** the sleep reward was taken already */
    static final int SIGNED = 1321;
    private static final Gson GSON = new Gson();

    private SleepRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        SleepState sleep = all.sleep;

        // POST seat (tent key), index (place), live_record_id: the caller lies down there, leaving any other place.
        server.route(PREFIX + "up", request -> {
            ServerState.Account account = request.account();
            VoiceRoomState.Room room = sleepRoom(all, request.longParam("live_record_id", 0));
            Map<String, SleepState.Place[]> tents = tents(all, room);
            SleepState.Place[] places = tents.get(request.param("seat"));
            int index = (int) request.longParam("index", -1);
            if (places == null || index < 0 || index >= places.length) {
                throw new ServerError(NO_TENT, "帐篷不存在");
            }
            SleepState.Place place = places[index];
            if (place.uid == account.uid) {
                return "";
            }
            long cost = place.uid == 0 ? 0 : place.diamond + sleep.robDiamond;
            PayState.Wallet wallet = all.pay.wallet(account.uid);
            synchronized (all.pay) {
                if (wallet.diamond < cost) {
                    throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "钻石不足");
                }
                wallet.diamond -= cost;
            }
            getUp(all, room, tents, account.uid);
            place.uid = account.uid;
            place.diamond = cost;
            write(all, room, request.param("seat"), places);
            return "";
        });

        // POST live_record_id: the caller gets up from the place they lie in.
        server.route(PREFIX + "down", request -> {
            ServerState.Account account = request.account();
            VoiceRoomState.Room room = sleepRoom(all, request.longParam("live_record_id", 0));
            getUp(all, room, tents(all, room), account.uid);
            return "";
        });

        // POST: the sleep reward of the sleep room the caller is in, once (SleepUnpackBean).
        server.route(PREFIX + "sign", request -> {
            ServerState.Account account = request.account();
            VoiceRoomState.Room room = null;
            for (VoiceRoomState.Room living : all.voiceRoom.living()) {
                if ("SLEEP".equals(living.roomType) && living.online.contains(account.uid)) {
                    room = living;
                }
            }
            if (room == null) {
                throw new ServerError(NO_TENT, "不在睡觉房里");
            }
            if (!sleep.sign(room.id, account.uid)) {
                throw new ServerError(SIGNED, "今天已经领过了");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("desc", "晚安，奖励已放入背包");
            return data;
        });
    }

    /**
     * The sleep part of a sleep room's live info (SleepBean): the caller's reward state, the room's background music
     * and what taking a held place costs on top; the live's tents are written into the chat-room queue, which the
     * entering client reads.
     */
    static void addSleepInfo(ServerState all, VoiceRoomState.Room room, ServerState.Account account,
                             Map<String, Object> data) {
        if (!"SLEEP".equals(room.roomType) || !room.living) {
            return;
        }
        for (Map.Entry<String, SleepState.Place[]> tent : tents(all, room).entrySet()) {
            write(all, room, tent.getKey(), tent.getValue());
        }
        Map<String, Object> sleep = new LinkedHashMap<>();
        sleep.put("sign_status", all.sleep.hasSigned(room.id, account.uid) ? 1 : 0);
        sleep.put("bg_musics", new ArrayList<>());
        sleep.put("diamond", all.sleep.robDiamond);
        data.put("sleep", sleep);
    }

    private static VoiceRoomState.Room sleepRoom(ServerState all, long liveRecordId) throws ServerError {
        for (VoiceRoomState.Room room : all.voiceRoom.living()) {
            if (room.liveRecordId == liveRecordId && "SLEEP".equals(room.roomType)) {
                return room;
            }
        }
        throw new ServerError(NO_TENT, "房间没有帐篷");
    }

    /** The tents of the room's live, free ones the first time. */
    private static Map<String, SleepState.Place[]> tents(ServerState all, VoiceRoomState.Room room) {
        Map<String, SleepState.Place[]> tents = all.sleep.tentsOf(room.liveRecordId);
        return tents != null ? tents : all.sleep.createTents(room.liveRecordId);
    }

    /** uid leaves the place they lie in (a freed place costs nothing again). */
    private static void getUp(ServerState all, VoiceRoomState.Room room, Map<String, SleepState.Place[]> tents, long uid) {
        for (Map.Entry<String, SleepState.Place[]> tent : tents.entrySet()) {
            for (SleepState.Place place : tent.getValue()) {
                if (place.uid == uid) {
                    place.uid = 0;
                    place.diamond = 0;
                    write(all, room, tent.getKey(), tent.getValue());
                }
            }
        }
    }

    /** The tent as the queue holds it (AlreNoKeyBean): a free place has no uid. */
    private static void write(ServerState all, VoiceRoomState.Room room, String key, SleepState.Place[] places) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < places.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("index", i);
            item.put("diamond", places[i].diamond);
            ServerState.Account holder = places[i].uid == 0 ? null : all.accounts.get(places[i].uid);
            if (holder != null) {
                item.put("uid", holder.uid);
                item.put("nick", holder.nickname);
                item.put("avatar", holder.avatar == null ? "" : holder.avatar);
                item.put("sex", String.valueOf(holder.gender));
            }
            items.add(item);
        }
        Map<String, Object> tent = new LinkedHashMap<>();
        tent.put("seat", key);
        tent.put("type", "TENT");
        tent.put("update_time", System.currentTimeMillis());
        tent.put("items", items);
        ChatRoomServer.updateQueue(room.imRoomId, key, GSON.toJson(tent));
    }
}
