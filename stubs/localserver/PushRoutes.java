package localserver;

/** The local server's endpoint for the push channel's device token (api/auth/push/token, from MainApplication). */
final class PushRoutes {

    private PushRoutes() {
    }

    static void register(LocalServer server) {
        PushState state = server.state.push;

        // POST device_token: kept for the caller; a later one replaces it.
        server.route("api/auth/push/token", request -> {
            state.tokens.put(request.account().uid, request.require("device_token"));
            return null;
        });
    }
}
