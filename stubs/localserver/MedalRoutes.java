package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for medals, from {@link MedalState}: the medal wall (api/auth/user/medals, target_uid:
 * a MedalWallResponse; no data for a user without medals), wearing one (api/auth/back_packs/use on a MEDAL item, which
 * {@link BackPackRoutes} hands here), the medal details' hall (api/auth/user/medal/hall, no data for a user without
 * medals) and the profile's medal fields ({@link #profile}).
 */
final class MedalRoutes {

    private MedalRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;

        server.route("api/auth/user/medals", request -> {
            request.account();
            ServerState.Account target = state.accounts.get(request.longParam("target_uid", 0));
            if (target == null) {
                throw new ServerError(1001, "no such user");
            }
            List<BackPackState.Item> medals = state.medal.of(target.uid);
            if (medals.isEmpty()) {
                return null;
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", target.uid);
            user.put("nick_name", target.nickname == null ? "" : target.nickname);
            user.put("avatar", target.avatar == null ? "" : target.avatar);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("medals", medalsJson(medals));
            data.put("user_info", user);
            data.put("total_count", medals.size());
            data.put("receive_count", medals.size());
            return data;
        });

        // the medal details screen's hall (UserMedalDetailsPresenter): uid's medals, lit, with how many users hold each
        server.route("api/auth/user/medal/hall", request -> {
            request.account();
            ServerState.Account target = state.accounts.get(request.longParam("target_uid", 0));
            if (target == null) {
                throw new ServerError(1001, "no such user");
            }
            List<BackPackState.Item> medals = state.medal.of(target.uid);
            if (medals.isEmpty()) {
                return null;
            }
            List<Object> hall = new ArrayList<>();
            for (BackPackState.Item item : medals) {
                int owners = 0;
                for (long uid : state.accounts.keySet()) {
                    owners += state.medal.of(uid).stream().anyMatch(other -> other.name.equals(item.name)) ? 1 : 0;
                }
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("medal_id", item.id);
                json.put("name", item.name);
                json.put("desc", "");
                json.put("icon_url", "");
                json.put("status", "HAVE");
                json.put("have_num", owners);
                hall.add(json);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_medal_hall", hall);
            data.put("user_have_medal_count", medals.size());
            return data;
        });
    }

    /** back_packs/use on a medal: wears it (PackageBeanWrapper). */
    static Object wear(ServerState state, BackPackState.Item medal) {
        state.medal.wear(medal);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tip_msg", medal.name + " is worn");
        return data;
    }

    /** The profile's medal_wall (all of uid's medals) and user_medals (the worn ones, hung). */
    static Map<String, Object> profile(ServerState state, long uid) {
        List<Object> worn = new ArrayList<>();
        for (BackPackState.Item item : state.medal.worn(uid)) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("icon", "");
            json.put("medal_name", item.name);
            json.put("hang", "1");
            worn.add(json);
        }
        List<BackPackState.Item> medals = state.medal.of(uid);
        Map<String, Object> wall = new LinkedHashMap<>();
        wall.put("total_medal_count", medals.size());
        wall.put("receive_medal_count", medals.size());
        wall.put("medals", medalsJson(medals));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("medal_wall", wall);
        data.put("user_medals", worn);
        return data;
    }

    private static List<Object> medalsJson(List<BackPackState.Item> medals) {
        List<Object> list = new ArrayList<>();
        for (BackPackState.Item item : medals) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("medal_id", item.id);
            json.put("backpack_id", item.id);
            json.put("name", item.name);
            json.put("desc", "");
            json.put("icon_url", "");
            json.put("expire_tip", "Permanent");
            json.put("operate_btn_tip", "Wear");
            json.put("operate_btn_tip_left", "Later");
            json.put("data_status", item.dataStatus);
            list.add(json);
        }
        return list;
    }
}
