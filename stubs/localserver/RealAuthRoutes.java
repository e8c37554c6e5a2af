package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoint for the real-name check by photo (RealAuthActivity), from {@link RealAuthState}: GET
 * answers the caller's status and the example picture; POST {auth_url} submits a photo (CHECKING), 2000 while an
 * earlier one is still checked or has passed.
 */
final class RealAuthRoutes {

    static final String PATH = "api/auth/user/real_auth";
    static final int SUBMITTED = 2000;

    private RealAuthRoutes() {
    }

    static void register(LocalServer server) {
        RealAuthState state = server.state.realAuth;

        server.route(PATH, request -> {
            long uid = request.account().uid;
            synchronized (state) {
                RealAuthState.Auth auth = state.auths.get(uid);
                if ("POST".equals(request.method)) {
                    if (auth != null && !"FAIL".equals(auth.status)) {
                        throw new ServerError(SUBMITTED, "认证已提交，请等待审核");
                    }
                    auth = new RealAuthState.Auth();
                    auth.url = request.require("auth_url");
                    auth.status = "CHECKING";
                    state.auths.put(uid, auth);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("verify_status", auth == null ? "" : auth.status);
                data.put("example_pic_url", state.examplePicUrl);
                return data;
            }
        });
    }
}
