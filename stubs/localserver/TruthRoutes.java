package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for truth-or-dare (app.mirario.TruthApi, MainActivity.fetchTruthRule):
 * api/auth/mirario/info (the path is not in the tree: chosen here) answers, for the uids asked in a room, whether
 * each is on a seat (up 1), with the question lists and the gift a question goes with; api/auth/mirario/rule is the
 * rule text. A gift sent with a truth_dare question ({@link GiftState#tipHook}) is recorded as a round, and the room
 * is told of it (VOICE_ROOM_TRUTH_DARE_MESSAGE, TruthNotificationAttachment) in the sender's name.
 */
final class TruthRoutes {

    private static final Gson GSON = new Gson();

    private TruthRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        TruthState truth = all.truth;

        // GET lantaRenId, uids (comma-separated): TruthInfoBean; 1302 for an unknown room.
        server.route("api/auth/mirario/info", request -> {
            request.account();
            VoiceRoomState.Room room = all.voiceRoom.rooms.get(request.longParam("lantaRenId", 0));
            if (room == null) {
                throw new ServerError(VoiceRoomRoutes.NO_ROOM, "房间不存在");
            }
            Map<String, Object> mikes = new LinkedHashMap<>();
            String uids = request.param("uids");
            for (String uid : uids == null ? new String[0] : uids.split(",")) {
                if (uid.isBlank()) {
                    continue;
                }
                long id = Long.parseLong(uid.trim());
                mikes.put(String.valueOf(id), Map.of("uid", id, "up", SeatRoutes.seatOf(room, id) >= 0 ? 1 : 0));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gift_id", truth.giftId);
            data.put("mike_map", mikes);
            data.put("truth_questions", truth.truths);
            data.put("dare_questions", truth.dares);
            return data;
        });

        // GET: TruthRuleBean.
        server.route("api/auth/mirario/rule", request -> {
            request.account();
            return Map.of("rule", truth.rule);
        });

        GiftState.TipHook next = all.gift.tipHook;
        all.gift.tipHook = (request, sender, gift, num, receivers) -> {
            String question = request.param("truth_dare");
            if (question != null) {
                long questionId = JsonParser.parseString(question).getAsJsonObject().get("question_id").getAsLong();
                VoiceRoomState.Room room = SeatRoutes.living(all, request.longParam("live_record_id", 0));
                for (long receiver : receivers) {
                    truth.play(sender.uid, receiver, questionId, gift.id, request.longParam("live_record_id", 0));
                    ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(sender.uid),
                            notice(truth, questionId, sender, all.accounts.get(receiver)), true,
                            Map.of("user", GiftRoutes.user(sender)));
                }
            }
            return next == null ? null : next.tipped(request, sender, gift, num, receivers);
        };
    }

    /** The room's notice of a round (TruthNotificationAttachment): game_type 1 a truth, 2 a dare, as the panel has it. */
    private static String notice(TruthState truth, long questionId, ServerState.Account sender, ServerState.Account receiver) {
        TruthState.Question question = null;
        int type = 1;
        for (TruthState.Question q : truth.truths) {
            if (q.id == questionId) {
                question = q;
            }
        }
        for (TruthState.Question q : truth.dares) {
            if (q.id == questionId) {
                question = q;
                type = 2;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("game_id", questionId);
        data.put("game_type", type);
        data.put("game_desc", question == null ? "" : question.content);
        data.put("receiver_id", receiver == null ? 0 : receiver.uid);
        data.put("receiver", receiver == null ? "" : receiver.nickname);
        data.put("sender_id", sender.uid);
        data.put("sender", sender.nickname);
        return GSON.toJson(Map.of("type", "VOICE_ROOM_TRUTH_DARE_MESSAGE", "data", data));
    }
}
