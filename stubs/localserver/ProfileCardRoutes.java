package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The local server's endpoint for the profile card that a voice room shows for a user (api/auth/user/room/profile). */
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
            Map<String, Object> relation = new LinkedHashMap<>();
            relation.put("attention", state.relations.follows(caller.uid, target.uid));
            relation.put("can_chat", true);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_info", ProfileRoutes.userInfo(state, target));
            data.put("relation", relation);
            data.put("contract_info", new ArrayList<>());
            data.put("certification_tags", new ArrayList<>());
            return data;
        });
    }
}
