package localserver;

import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for truth-or-dare (app.mirario.MiraRioApi, MainActivity.fetchTruthRule):
 * api/auth/mirario/info (the path is not in the tree: chosen here) answers, for the uids asked in a room, whether
 * each is on a seat (up 1), with the question lists and the gift a question goes with; api/auth/mirario/rule is the
 * rule text. A gift sent with a truth_dare question ({@link GiftState#tipHook}) is recorded as a round.
 */
final class TruthRoutes {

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
                for (long receiver : receivers) {
                    truth.play(sender.uid, receiver, questionId, gift.id, request.longParam("live_record_id", 0));
                }
            }
            return next == null ? null : next.tipped(request, sender, gift, num, receivers);
        };
    }
}
