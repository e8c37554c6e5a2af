package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for one-to-one chat: the chat page's info about the peer (api/auth/chat/info) and the
 * check before each message (api/auth/chat/verify), which keeps to the peer's "who may message me" setting
 * (AccountScreensState.chatLimits). Friends are mutual follows (RelationState).
 */
final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;

        // GET target_uid, target_nim_id, source: ChatInfo about the peer (friend, forbidden_words, user, voice_room).
        server.route("api/auth/chat/info", request -> {
            ServerState.Account caller = request.account();
            ServerState.Account target = target(state, request);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("friend", state.relations.isFriend(caller.uid, target.uid) ? 1 : 0);
            List<Map<String, Object>> groups = new ArrayList<>();
            synchronized (state.chat) {
                for (ChatState.ForbiddenGroup group : state.chat.forbiddenWords) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("words", group.words);
                    row.put("tip_text", group.tipText);
                    groups.add(row);
                }
            }
            data.put("forbidden_words", groups);
            data.put("user", ProfileRoutes.userInfo(state, target));
            // the local server keeps no voice rooms: the peer is never in one
            data.put("voice_room", null);
            data.put("voice_room_id", 0);
            data.put("modes", new ArrayList<>());
            data.put("red_packet_authority", state.chatRedPacket.authority.contains(caller.uid) ? 1 : 0);
            return data;
        });

        // target_uid, target_nim_id, msg, sollatix: MessageCheck. A caller whom the target's chat_limit leaves out
        // (ATTENTION: only people the target follows; FANS: only the target's followers) gets chat_limit 1 and that
        // setting's toast. A stranger (not a friend) gets chat_limit 1 and the toast once the caller has sent them
        // strangerDailyLimit messages today without an answer; each allowed message is counted, and answers the peer's
        // unanswered ones.
        server.route("api/auth/chat/verify", request -> {
            ServerState.Account caller = request.account();
            ServerState.Account target = target(state, request);
            Map<String, Object> data = new LinkedHashMap<>();
            String limit = state.screens.chatLimits.getOrDefault(target.uid, "ALL");
            if ("ATTENTION".equals(limit) && !state.relations.follows(target.uid, caller.uid)
                    || "FANS".equals(limit) && !state.relations.follows(caller.uid, target.uid)) {
                data.put("chat_limit", 1);
                data.put("chat_limit_toast", state.chat.settingToasts.get(limit));
                return data;
            }
            boolean friend = state.relations.isFriend(caller.uid, target.uid);
            if (!friend && state.chat.unanswered(caller.uid, target.uid) >= state.chat.strangerDailyLimit) {
                data.put("chat_limit", 1);
                data.put("chat_limit_toast", state.chat.limitToast);
                return data;
            }
            state.chat.sent(caller.uid, target.uid);
            data.put("chat_limit", 0);
            data.put("chat_limit_toast", "");
            return data;
        });
    }

    /** The peer named by target_uid, or by target_nim_id (the IM account is the uid as text). */
    private static ServerState.Account target(ServerState state, ServerRequest request) throws ServerError {
        long uid = request.longParam("target_uid", 0);
        if (uid <= 0) {
            uid = request.longParam("target_nim_id", 0);
        }
        ServerState.Account target = state.accounts.get(uid);
        if (target == null) {
            throw new ServerError(404, "no such user");
        }
        return target;
    }
}
