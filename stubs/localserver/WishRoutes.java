package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for wish lists (app.wish.api.WishApi, api/auth/wish/v2/*), from {@link WishState}:
 * a user's list (overview), the owner's switches (sofa, fuzzy), replacing a gift of the owner's wish (replace), and
 * the wishes of the users in a room (task). Gifts sent to a user ({@link GiftState#tipHook}) raise his wish's
 * progress; {@link #summary} is the profile card's wish_summary.
 */
final class WishRoutes {

    static final String PREFIX = "api/auth/wish/v2/";

    private WishRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        WishState wishes = all.wish;

        // GET target_uid: NewWishListBean; 1001 for an unknown user.
        server.route(PREFIX + "overview", request -> {
            request.account();
            ServerState.Account target = all.accounts.get(request.longParam("target_uid", 0));
            if (target == null) {
                throw new ServerError(1001, "no such user");
            }
            WishState.WishList list = wishes.of(target.uid);
            List<Map<String, Object>> items = new ArrayList<>();
            for (WishState.Wish wish : list.wishes) {
                items.add(wish(all, wish));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", target.uid);
            data.put("nick_name", target.nickname);
            data.put("avatar", target.avatar == null ? "" : target.avatar);
            data.put("sofa", list.sofa);
            data.put("fuzzy", list.fuzzy);
            data.put("current_wish_type", wishes.current(target.uid).type);
            data.put("items", items);
            return data;
        });

        // POST {sofa}: the caller's sofa switch.
        server.route(PREFIX + "sofa", request -> {
            wishes.of(request.account().uid).sofa = (int) request.longParam("sofa", 0);
            return "";
        });

        // POST {fuzzy}: the caller's fuzzy switch (helpers shown vague).
        server.route(PREFIX + "fuzzy", request -> {
            wishes.of(request.account().uid).fuzzy = (int) request.longParam("fuzzy", 0);
            return "";
        });

        // POST {id, no, total_progress, type}: the caller's wish of type wishes total_progress of gift id in slot no,
        // from zero; 1001 for an unknown gift, wish or slot.
        server.route(PREFIX + "replace", request -> {
            ServerState.Account caller = request.account();
            GiftState.Gift gift = all.gift.gifts.get(request.longParam("id", 0));
            int total = (int) request.longParam("total_progress", 0);
            if (gift == null || total <= 0) {
                throw new ServerError(1001, "no such gift");
            }
            synchronized (wishes) {
                for (WishState.Wish wish : wishes.of(caller.uid).wishes) {
                    if (wish.type.equals(request.param("type")) && "PROGRESS".equals(wish.status)) {
                        for (WishState.Slot slot : wish.slots) {
                            if (slot.no == request.longParam("no", 0)) {
                                slot.giftId = gift.id;
                                slot.total = total;
                                slot.current = 0;
                                return "";
                            }
                        }
                    }
                }
            }
            throw new ServerError(1001, "no such wish");
        });

        // GET live_record_id, voice_room_id: ArrayList<WishTaskBean>, the wish of each user online in the room.
        server.route(PREFIX + "task", request -> {
            request.account();
            List<Map<String, Object>> tasks = new ArrayList<>();
            VoiceRoomState.Room room = all.voiceRoom.rooms.get(request.longParam("voice_room_id", 0));
            for (long uid : room == null ? List.<Long>of() : new ArrayList<>(room.online)) {
                ServerState.Account user = all.accounts.get(uid);
                Map<String, Object> task = summary(all, uid);
                task.put("uid", uid);
                task.put("nick_name", user == null ? "" : user.nickname);
                task.put("avatar", user == null || user.avatar == null ? "" : user.avatar);
                tasks.add(task);
            }
            return tasks;
        });

        GiftState.TipHook next = all.gift.tipHook;
        all.gift.tipHook = (request, sender, gift, num, receivers) -> {
            for (long receiver : receivers) {
                wishes.gift(sender.uid, receiver, gift.id, num);
            }
            return next == null ? null : next.tipped(request, sender, gift, num, receivers);
        };
    }

    /** WishSummaryBean of uid's current wish: the gifts come and wished, the first gift's icon, complete 1 once done. */
    static Map<String, Object> summary(ServerState all, long uid) {
        WishState.Wish wish = all.wish.current(uid);
        int current = 0;
        int total = 0;
        for (WishState.Slot slot : wish.slots) {
            current += slot.current;
            total += slot.total;
        }
        GiftState.Gift first = wish.slots.isEmpty() ? null : all.gift.gifts.get(wish.slots.get(0).giftId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_progress", current);
        data.put("total_progress", total);
        data.put("icon", first == null ? "" : first.icon);
        data.put("title", wish.title);
        data.put("type", wish.type);
        data.put("complete", "FINISHED".equals(wish.status) ? 1 : 0);
        return data;
    }

    private static Map<String, Object> wish(ServerState all, WishState.Wish wish) {
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (WishState.Slot slot : wish.slots) {
            GiftState.Gift gift = all.gift.gifts.get(slot.giftId);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", slot.giftId);
            json.put("no", slot.no);
            json.put("name", gift == null ? "" : gift.name);
            json.put("icon", gift == null ? "" : gift.icon);
            json.put("diamond", gift == null ? 0 : gift.price);
            json.put("current_progress", slot.current);
            json.put("total_progress", slot.total);
            gifts.add(json);
        }
        List<Map<String, Object>> helpers = new ArrayList<>();
        for (long uid : wish.helpers.keySet()) {
            ServerState.Account user = all.accounts.get(uid);
            helpers.add(Map.of("uid", uid, "nick_name", user == null ? "" : user.nickname,
                    "avatar", user == null || user.avatar == null ? "" : user.avatar));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", wish.type);
        item.put("title", wish.title);
        item.put("desc", "");
        item.put("status", wish.status);
        item.put("decorate", Map.of("title_color", wish.titleColor, "desc_color", wish.descColor));
        item.put("gifts", gifts);
        item.put("helper_count", helpers.size());
        item.put("helpers", helpers);
        return item;
    }
}
