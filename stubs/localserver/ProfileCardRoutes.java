package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for a user's profile: the card that a voice room shows (api/auth/user/room/profile), the
 * profile page (api/auth/user/profile), both recording the caller's visit, the visitors (api/auth/video/card/visitors)
 * and the Mine tab (api/auth/user/tab/info).
 */
final class ProfileCardRoutes {

    private ProfileCardRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;

        // GET target_uid: the user's UserProfileBean, his UserInfo and whether the caller follows him.
        server.route("api/auth/user/room/profile", request -> {
            ServerState.Account caller = request.account();
            ServerState.Account target = state.accounts.get(request.longParam("target_uid", 0));
            if (target == null) {
                throw new ServerError(1001, "no such user");
            }
            state.relations.visit(caller.uid, target.uid);
            Map<String, Object> relation = new LinkedHashMap<>();
            relation.put("attention", state.relations.follows(caller.uid, target.uid));
            relation.put("can_chat", true);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_info", ProfileRoutes.userInfo(state, target));
            data.put("relation", relation);
            data.put("contract_info", ContractRoutes.relations(state, target.uid, caller.uid == target.uid));
            data.put("certification_tags", new ArrayList<>());
            data.put("wish_summary", WishRoutes.summary(state, target.uid));
            data.putAll(SingRoutes.profile(state, target.uid));
            return data;
        });

        // GET: the Mine tab (MineTabBean): the caller's UserInfo with its counts, the link grid (with the greetings
        // for an account with sollatix) and the finder shortcuts; no banners here.
        server.route("api/auth/user/tab/info", request -> {
            ServerState.Account caller = request.account();
            List<MainScreenState.MineLink> links = new ArrayList<>(state.main.mineLinks);
            if (state.notes.sollatix.contains(caller.uid)) {
                links.add(state.main.greetingsLink);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("schema", ProfileRoutes.userInfo(state, caller));
            data.put("items", tabItems(server, links, caller));
            data.put("ad_list", new ArrayList<>());
            data.put("finders", tabItems(server, state.main.mineFinders, caller));
            return data;
        });

        // GET page, size, total: who opened the caller's profile or card, the latest first, with the time of his last
        // visit (BasePageBean of SlideCardVisitorsBean).
        server.route("api/auth/video/card/visitors", request -> {
            ServerState.Account caller = request.account();
            List<Map<String, Object>> visitors = new ArrayList<>();
            for (Map.Entry<Long, Long> visit : state.relations.visitors(caller.uid)) {
                ServerState.Account visitor = state.accounts.get(visit.getKey());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", visitor.uid);
                row.put("accid", String.valueOf(visitor.uid));
                row.put("nick_name", visitor.nickname);
                row.put("avatar", visitor.avatar);
                row.put("sex", ProfileRoutes.sex(visitor));
                row.put("create_time", visit.getValue());
                row.put("tags", new ArrayList<>());
                visitors.add(row);
            }
            return request.page(visitors, 20);
        });

        // POST target_uid (+ need_user_info): the profile page's UserProfileBean, the same card with the counts in
        // its UserInfo; 1001 for an unknown user.
        server.route("api/auth/user/profile", request -> {
            ServerState.Account caller = request.account();
            ServerState.Account target = state.accounts.get(request.longParam("target_uid", 0));
            if (target == null) {
                throw new ServerError(1001, "no such user");
            }
            state.relations.visit(caller.uid, target.uid);
            Map<String, Object> relation = new LinkedHashMap<>();
            relation.put("attention", state.relations.follows(caller.uid, target.uid));
            relation.put("can_chat", true);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_info", ProfileRoutes.userInfo(state, target));
            data.put("relation", relation);
            data.put("voice_room_id", 0);
            data.putAll(MedalRoutes.profile(state, target.uid));
            data.put("contract_info", ContractRoutes.relations(state, target.uid, caller.uid == target.uid));
            data.put("certification_tags", new ArrayList<>());
            data.putAll(SingRoutes.profile(state, target.uid));
            return data;
        });
    }

    /** The links as the app's UserTabItems; "{uid}" is the caller, a picture by name is under the server's images. */
    private static List<Map<String, Object>> tabItems(LocalServer server, List<MainScreenState.MineLink> links,
            ServerState.Account caller) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (MainScreenState.MineLink link : links) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", link.title);
            item.put("icon", link.icon.isEmpty() ? "" : server.baseUrl() + StartRoutes.IMAGES + link.icon);
            item.put("url", link.url.replace("{uid}", String.valueOf(caller.uid)));
            items.add(item);
        }
        return items;
    }
}
