package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for finding people, from {@link MakeFriendState}: the fun page's card feed (by sex
 * filter) and video cards, the find-people page's tabs of cards and living rooms, and the caller's own card (get and
 * save). The init info carries the card tags and the fun page's filters ({@link #putInitInfo}); the profile carries
 * the caller's card as {@code accompany} ({@link #accompany}).
 */
final class MakeFriendRoutes {

    private MakeFriendRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        MakeFriendState friends = all.makeFriend;

        // GET: HomeBannerBean; the fun page shows no banner.
        server.route("api/auth/user/hot/overview", request -> {
            request.account();
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"one_ad_list", "two_ad_list", "three_ad_list", "sec_ad_list"}) {
                data.put(key, new ArrayList<>());
            }
            return data;
        });

        // GET page, select_id (a filter's id, -1 none: the first filter): BasePageBean<CardBean>, select_id the
        // filter's name.
        server.route("api/auth/user/hot/feeds", request -> {
            request.account();
            int filter = filter(friends, request);
            List<Map<String, Object>> cards = new ArrayList<>();
            for (MakeFriendState.Card card : cards(friends)) {
                ServerState.Account user = all.accounts.get(card.uid);
                if (user != null && (filter == 0 || user.gender == filter)) {
                    cards.add(card(all, card));
                }
            }
            Map<String, Object> page = request.page(cards, 10);
            page.put("select_id", friends.filters.get(filter));
            return page;
        });

        // GET page, select_id: BasePageBean<VideoCardFeedBean> of the filter's users.
        server.route("api/auth/video/card/feeds", request -> {
            request.account();
            int filter = filter(friends, request);
            List<Map<String, Object>> videos = new ArrayList<>();
            for (MakeFriendState.VideoCard video : new ArrayList<>(friends.videoCards)) {
                ServerState.Account user = all.accounts.get(video.uid);
                if (user != null && (filter == 0 || user.gender == filter)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("uid", user.uid);
                    item.put("nick_name", user.nickname);
                    item.put("avatar", user.avatar);
                    item.put("sex", sex(user));
                    item.put("url", video.url);
                    item.put("cover", video.cover);
                    item.put("attention", all.relations.followed(request.account().uid).contains(user.uid) ? "1" : "0");
                    item.put("currentDuration", 0);
                    videos.add(item);
                }
            }
            return request.page(videos, 10);
        });

        // GET: MakeFriendBean, the tabs and the first tab's first page.
        server.route("api/auth/accompany/overview", request -> {
            request.account();
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map.Entry<String, String> type : new LinkedHashMap<>(friends.feedTypes).entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cid", type.getValue());
                item.put("name", type.getKey());
                item.put("value", type.getValue());
                types.add(item);
            }
            String first = types.isEmpty() ? "" : (String) types.get(0).get("value");
            Map<String, Object> page = request.page(feeds(all, first), 15);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("auto_join_info", null);
            data.put("feed_types", types);
            data.put("feeds", page.get("content"));
            data.put("has_next", page.get("has_next"));
            data.put("modes", new ArrayList<>());
            return data;
        });

        // GET type, page, size: BasePageBean<FeedsBean> of the tab.
        server.route("api/auth/accompany/feeds", request -> {
            request.account();
            return request.page(feeds(all, request.param("type")), 15);
        });

        // GET uid: UserMakeFriendsInfoBean, card null while the user has none.
        server.route("api/auth/card/get", request -> {
            long uid = request.longParam("uid", request.account().uid);
            MakeFriendState.Card card = friends.cards.get(uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", "CARD");
            data.put("card", card == null || !all.accounts.containsKey(uid) ? null : card(all, card));
            return data;
        });

        // POST tag_ids, voice_url, voice_duration (seconds), text_content, ... (AccompanyCardBody): stores the
        // caller's card, keys left out keep what the card had; answers the card (CardBean).
        server.route("api/auth/card/save", request -> {
            ServerState.Account caller = request.account();
            String tagIds = request.param("tag_ids");
            List<Integer> ids = new ArrayList<>();
            if (tagIds != null) {
                for (JsonElement id : JsonParser.parseString(tagIds).getAsJsonArray()) {
                    if (!friends.tags.containsKey(id.getAsInt())) {
                        throw new ServerError(1001, "unknown tag " + id);
                    }
                    ids.add(id.getAsInt());
                }
            }
            synchronized (friends) {
                MakeFriendState.Card card = friends.card(caller.uid);
                if (tagIds != null) {
                    card.tagIds = ids;
                }
                if (request.param("voice_url") != null) {
                    card.voiceUrl = request.param("voice_url");
                    card.voiceDuration = (int) request.longParam("voice_duration", 0);
                }
                if (request.param("text_content") != null) {
                    card.text = request.param("text_content");
                }
                return card(all, card);
            }
        });
    }

    /** The init info's card tags (accompany_tags, one group) and fun page filters (accompany_feeds_select). */
    static void putInitInfo(ServerState all, Map<String, Object> info) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("type", 1);
        group.put("desc", "标签");
        group.put("data", tags(all.makeFriend, new ArrayList<>(all.makeFriend.tags.keySet())));
        info.put("accompany_tags", List.of(group));
        List<Map<String, Object>> filters = new ArrayList<>();
        for (Map.Entry<Integer, String> filter : new LinkedHashMap<>(all.makeFriend.filters).entrySet()) {
            filters.add(Map.of("id", filter.getKey(), "name", filter.getValue()));
        }
        info.put("accompany_feeds_select", filters);
    }

    /** The profile's accompany (AccompanyBean): the user's card, null while it has no tags. */
    static Map<String, Object> accompany(ServerState all, long uid) {
        MakeFriendState.Card card = all.makeFriend.cards.get(uid);
        if (card == null || card.tagIds.isEmpty()) {
            return null;
        }
        Map<String, Object> accompany = new LinkedHashMap<>();
        accompany.put("uid", uid);
        accompany.put("voice_url", card.voiceUrl);
        accompany.put("voice_duration", String.valueOf(card.voiceDuration));
        accompany.put("text_content", card.text);
        accompany.put("tags", tags(all.makeFriend, card.tagIds));
        return accompany;
    }

    /** The filter the call asks for: its select_id when it is one, else the first filter (0 when there is none). */
    private static int filter(MakeFriendState friends, ServerRequest request) {
        int id = (int) request.longParam("select_id", -1);
        if (friends.filters.containsKey(id)) {
            return id;
        }
        return friends.filters.isEmpty() ? 0 : friends.filters.keySet().iterator().next();
    }

    /** The cards with at least one tag, as the feeds list them. */
    private static List<MakeFriendState.Card> cards(MakeFriendState friends) {
        List<MakeFriendState.Card> cards = new ArrayList<>();
        synchronized (friends) {
            for (MakeFriendState.Card card : friends.cards.values()) {
                if (!card.tagIds.isEmpty()) {
                    cards.add(card);
                }
            }
        }
        return cards;
    }

    /** A tab's FeedsBean rows: the living rooms for "ROOM", else the cards. */
    private static List<Map<String, Object>> feeds(ServerState all, String type) {
        List<Map<String, Object>> feeds = new ArrayList<>();
        if ("ROOM".equals(type)) {
            for (VoiceRoomState.Room room : all.voiceRoom.living()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("voice_room_id", String.valueOf(room.id));
                item.put("name", room.name);
                item.put("cover", "");
                item.put("heat_show", String.valueOf(room.online.size()));
                item.put("interact_avatars", new ArrayList<>());
                feeds.add(Map.of("type", "ROOM", "room", item, "content_model", ""));
            }
        } else {
            for (MakeFriendState.Card card : cards(all.makeFriend)) {
                if (all.accounts.containsKey(card.uid)) {
                    feeds.add(Map.of("type", "CARD", "card", card(all, card), "content_model", ""));
                }
            }
        }
        return feeds;
    }

    /** CardBean (and UserMakeFriendsInfoBean.CardBean) of a card; voice_room_id is the user's living room. */
    private static Map<String, Object> card(ServerState all, MakeFriendState.Card card) {
        ServerState.Account user = all.accounts.get(card.uid);
        String room = null;
        for (VoiceRoomState.Room living : all.voiceRoom.living()) {
            if (living.ownerUid == card.uid) {
                room = String.valueOf(living.id);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", String.valueOf(user.uid));
        item.put("accid", String.valueOf(user.uid));
        item.put("nick_name", user.nickname);
        item.put("avatar", user.avatar);
        item.put("sex", sex(user));
        item.put("basic_info", "");
        item.put("card_content", card.text);
        item.put("card_tags", tags(all.makeFriend, card.tagIds));
        item.put("voice_url", card.voiceUrl);
        item.put("voice_duration", card.voiceDuration);
        item.put("voice_room_id", room);
        item.put("currentDuration", 0);
        return item;
    }

    private static List<Map<String, Object>> tags(MakeFriendState friends, List<Integer> ids) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Integer id : ids) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("id", id);
            tag.put("tag_name", friends.tags.get(id));
            tag.put("first_tab", "标签");
            tag.put("sex", 2); // 2: for both sexes
            tags.add(tag);
        }
        return tags;
    }

    /** The app's sex: 1 boy, 0 girl, -1 not chosen. */
    private static int sex(ServerState.Account user) {
        return user.gender == 1 ? 1 : user.gender == 2 ? 0 : -1;
    }
}
