package localserver;

/**
 * The local server's endpoints of the server's reset alert (HandleSchemeDialogActivity, from the links
 * dbeat://alert/reset/gender and dbeat://alert/reset/auth): api/auth/reset/sex {sex} sets the caller's sex,
 * api/auth/reset/auth drops the caller's real-name check ({@link RealAuthState}) so that it can be made again.
 */
final class ResetRoutes {

    private ResetRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;

        server.route("api/auth/reset/sex", request -> {
            ServerState.Account account = request.account();
            long sex = request.longParam("sex", -1);
            if (sex != 0 && sex != 1) {
                throw new ServerError(1001, "bad sex");
            }
            account.gender = sex == 1 ? 1 : 2; // as ProfileRoutes keeps it: 1 male, 2 female
            return null;
        });

        server.route("api/auth/reset/auth", request -> {
            long uid = request.account().uid;
            synchronized (state.realAuth) {
                state.realAuth.auths.remove(uid);
            }
            return null;
        });
    }
}
