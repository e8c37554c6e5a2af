package localserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for the messages tab: system messages (by type, newest first, paged by a time
 * cursor), interaction messages, friends (mutual follows, from {@link RelationState}), matched people and the
 * followed users live in a voice room, all from {@link MessageState}. The notice rows are MainRoutes'
 * api/auth/message/notice.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;
        MessageState message = state.message;

        // GET size, timestamp, message_type: the account's system messages of that type older than timestamp
        // (0: the newest), newest first (BasePageBean of SystemMessage); the notice row of that type is read then.
        server.route("api/auth/message/system/v2", request -> {
            long uid = request.account().uid;
            String type = request.require("message_type");
            long before = request.longParam("timestamp", 0);
            List<MessageState.SystemMessage> found = new ArrayList<>();
            for (MessageState.SystemMessage item : message.systemMessages) {
                if (item.uid == uid && type.equals(item.messageType) && (before <= 0 || item.createTime < before)) {
                    found.add(item);
                }
            }
            found.sort(Comparator.comparingLong((MessageState.SystemMessage item) -> item.createTime).reversed());
            for (MainScreenState.Notice notice : state.main.notices) {
                notice.read |= notice.uid == uid && type.equals(notice.type);
            }
            List<Object> content = new ArrayList<>();
            for (MessageState.SystemMessage item : found) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", item.title);
                row.put("content", item.content);
                row.put("url", item.url);
                row.put("image", item.image);
                row.put("interactive_type", item.interactiveType);
                row.put("custom", item.custom);
                row.put("create_time", item.createTime);
                content.add(row);
            }
            return request.page(content, 20);
        });

        // GET page, size: the interactions on the account's trends, newest first (BasePageBean of InteractiveBean).
        server.route("api/auth/message/interactive", request -> {
            long uid = request.account().uid;
            List<MessageState.Interaction> found = new ArrayList<>();
            for (MessageState.Interaction item : message.interactions) {
                if (item.uid == uid) {
                    found.add(item);
                }
            }
            found.sort(Comparator.comparingLong((MessageState.Interaction item) -> item.createTime).reversed());
            List<Object> rows = new ArrayList<>();
            for (MessageState.Interaction item : found) {
                ServerState.Account from = state.accounts.get(item.fromUid);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", item.fromUid);
                row.put("avatar", from == null ? "" : from.avatar);
                row.put("nick_name", from == null ? "" : from.nickname);
                row.put("desc", item.desc);
                row.put("create_time", item.createTime);
                if (item.trendId != 0) {
                    Map<String, Object> trend = new LinkedHashMap<>();
                    trend.put("id", item.trendId);
                    trend.put("uid", uid);
                    trend.put("title", item.trendTitle);
                    trend.put("images", item.trendImages);
                    trend.put("voice_url", item.voiceUrl);
                    trend.put("voice_duration", item.voiceDuration);
                    row.put("content", trend);
                }
                rows.add(row);
            }
            return request.page(rows, 20);
        });

        // GET page, size: the account's friends, i.e. the users it and each follow one another (BasePageBean of
        // FriendBean), with the voice room each is live in.
        server.route("api/auth/friend", request -> {
            long uid = request.account().uid;
            List<Object> rows = new ArrayList<>();
            for (long friendUid : state.relations.friends(uid)) {
                ServerState.Account friend = state.accounts.get(friendUid);
                if (friend == null) {
                    continue;
                }
                Map<String, Object> row = user(friend);
                row.put("voice_room_id", state.voiceRoom.liveRoomOf(friendUid));
                rows.add(row);
            }
            return request.page(rows, 20);
        });

        // GET page, size: the people the account was matched with, newest first (BasePageBean of
        // RecentPersonBean), each telling whether they are friends by now.
        server.route("api/auth/match", request -> {
            long uid = request.account().uid;
            List<MessageState.Match> found = new ArrayList<>();
            for (MessageState.Match match : message.matches) {
                if (match.uid == uid && state.accounts.containsKey(match.otherUid)) {
                    found.add(match);
                }
            }
            found.sort(Comparator.comparingLong((MessageState.Match match) -> match.time).reversed());
            List<Object> rows = new ArrayList<>();
            for (MessageState.Match match : found) {
                Map<String, Object> row = user(state.accounts.get(match.otherUid));
                row.put("time", match.time);
                row.put("is_friend", state.relations.isFriend(uid, match.otherUid));
                rows.add(row);
            }
            return request.page(rows, 20);
        });

        // GET: the users the account follows that are live in a voice room (VoiceRoomLiveUserWrapper).
        server.route("api/auth/chat/live/users/v2", request -> {
            long uid = request.account().uid;
            List<Object> content = new ArrayList<>();
            for (long followed : state.relations.followed(uid)) {
                ServerState.Account user = state.accounts.get(followed);
                long roomId = state.voiceRoom.liveRoomOf(followed);
                if (user == null || roomId == 0) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", user.uid);
                row.put("nick_name", user.nickname);
                row.put("avatar", user.avatar);
                row.put("sex", user.gender);
                row.put("voice_room_id", roomId);
                content.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", content);
            return data;
        });
    }

    /** A user as the app's beans (FriendBean, RecentPersonBean) read it. */
    private static Map<String, Object> user(ServerState.Account account) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", account.uid);
        row.put("accid", String.valueOf(account.uid));
        row.put("nick_name", account.nickname);
        row.put("avatar", account.avatar);
        row.put("sex", account.gender);
        return row;
    }
}
