package localserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's matching endpoints, from {@link MatchState}: the fun tab's match ({@code user/hot/mate}: the
 * chat link of another online user, one holding an auth token, the latest first; 1001 when none is online) and CP
 * speed dating ({@code cp/list}: the other accounts of the asked sex, 1 male, else female, free to match;
 * {@code cp/match} {target_uid}: records the pair, 1001 for an unknown target or a pair already made).
 */
final class MatchRoutes {

    static final int REFUSED = 1001;

    private MatchRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;

        server.route("api/auth/user/hot/mate", request -> {
            long uid = request.account().uid;
            ServerState.Account mate = null;
            synchronized (state) {
                for (Long online : state.tokens.values()) {
                    if (online != uid && state.accounts.containsKey(online)) {
                        mate = state.accounts.get(online);
                    }
                }
            }
            if (mate == null) {
                throw new ServerError(REFUSED, "暂时没有匹配到合适的人，稍后再试");
            }
            String nick = URLEncoder.encode(String.valueOf(mate.nickname), StandardCharsets.UTF_8);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("schema", "dbeat://chat/p2p?uid=" + mate.uid + "&nim_id=" + mate.uid + "&nick_name=" + nick);
            return data;
        });

        server.route("api/auth/cp/list", request -> {
            long uid = request.account().uid;
            int gender = request.longParam("sex", 0) == 1 ? 1 : 2;
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (state) {
                for (ServerState.Account account : state.accounts.values()) {
                    if (account.uid != uid && account.gender == gender) {
                        list.add(candidate(account));
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cp_list", list);
            data.put("match_mode", "FREE");
            data.put("match_diamond", 0);
            return data;
        });

        server.route("api/auth/cp/match", request -> {
            long uid = request.account().uid;
            long target = request.longParam("target_uid", 0);
            boolean known;
            synchronized (state) {
                known = target != uid && state.accounts.containsKey(target);
            }
            if (!known) {
                throw new ServerError(REFUSED, "该用户不存在");
            }
            synchronized (state.match) {
                if (!state.match.cpPairs.add(uid + "-" + target)) {
                    throw new ServerError(REFUSED, "你们已经速配过了");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("match_mode", "FREE");
            data.put("match_diamond", 0);
            return data;
        });
    }

    /** A candidate as the app's CpGuideBean reads it (sex 1 male, 0 female). */
    private static Map<String, Object> candidate(ServerState.Account account) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", account.uid);
        bean.put("accid", String.valueOf(account.uid));
        bean.put("nick_name", account.nickname);
        bean.put("avatar", account.avatar);
        bean.put("sex", account.gender == 1 ? 1 : 0);
        return bean;
    }
}
