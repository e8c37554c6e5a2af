package localserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The local server's gift wall (api/auth/gift/wall): the gifts a user has received and sent, with their counts. */
final class GiftWallRoutes {

    private GiftWallRoutes() {
    }

    static void register(LocalServer server) {
        GiftWallState state = server.state.giftWall;

        // GET target_uid → GiftWallBean: the user, the gifts on the wall, and two tabs: received (-1) and all gifts.
        server.route("api/auth/gift/wall", request -> {
            request.account();
            ServerState.Account target = server.state.accounts.get(request.longParam("target_uid", 0));
            if (target == null) {
                throw new ServerError(1001, "user not found");
            }
            List<Map<String, Object>> gifts = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            for (Map.Entry<Long, int[]> e : state.walls.getOrDefault(target.uid, Collections.emptyMap()).entrySet()) {
                Map<String, Object> gift = new LinkedHashMap<>();
                gift.put("id", e.getKey());
                gift.put("receive_gift_num", e.getValue()[0]);
                gift.put("send_gift_num", e.getValue()[1]);
                gift.put("level", state.level(target.uid, e.getKey()));
                // a gift on the gift panel's tab can be given from the wall
                gift.put("can_give", server.state.gift.tab.contains(e.getKey()));
                gifts.add(gift);
                ids.add(e.getKey().intValue());
            }
            Map<String, Object> wall = new LinkedHashMap<>();
            wall.put("user_info", ProfileRoutes.userInfo(server.state, target));
            wall.put("gifts", gifts);
            wall.put("gift_level_configs", state.levels);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (GiftWallState.Suit suit : state.suits) {
                groups.add(suit(state, target.uid, suit));
            }
            wall.put("gift_groups", groups);
            wall.put("lucky_gifts", new ArrayList<>());
            List<Map<String, Object>> tabs = new ArrayList<>(List.of(tab(-1, null), tab(1, ids)));
            if (!groups.isEmpty()) {
                tabs.add(tab(-2, null));
            }
            wall.put("tabs", tabs);
            wall.put("banners", new ArrayList<>());
            return wall;
        });

        // POST group_id: claims a complete suit's reward, once.
        server.route("api/auth/gift/group", request -> {
            long uid = request.account().uid;
            long groupId = request.longParam("group_id", 0);
            GiftWallState.Suit suit = state.suits.stream().filter(s -> s.id == groupId).findFirst().orElse(null);
            if (suit == null) {
                throw new ServerError(1001, "no such suit");
            }
            if (!state.complete(uid, suit)) {
                throw new ServerError(1001, "suit not complete");
            }
            if (!state.claimed.add(uid + "/" + groupId)) {
                throw new ServerError(1001, "reward already received");
            }
            return null;
        });
    }

    /** A GiftGroupBean: reward type 1 may be claimed, 2 was claimed, 0 not yet complete. */
    private static Map<String, Object> suit(GiftWallState state, long uid, GiftWallState.Suit suit) {
        List<Map<String, Object>> gifts = new ArrayList<>();
        int have = 0;
        for (long id : suit.giftIds) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("id", id);
            gift.put("receive_gift_num", state.counts(uid, id)[0]);
            have += state.counts(uid, id)[0] > 0 ? 1 : 0;
            gifts.add(gift);
        }
        boolean complete = state.complete(uid, suit);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("name", suit.rewardName);
        reward.put("type", !complete ? 0 : state.claimed.contains(uid + "/" + suit.id) ? 2 : 1);
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", suit.id);
        group.put("name", suit.name);
        group.put("amount_tip", have + "/" + suit.giftIds.size());
        group.put("complete", complete);
        group.put("reward", reward);
        group.put("group_gifts", gifts);
        return group;
    }

    private static Map<String, Object> tab(int id, List<Integer> gifts) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("id", id);
        tab.put("icon", "");
        tab.put("gifts", gifts);
        return tab;
    }
}
