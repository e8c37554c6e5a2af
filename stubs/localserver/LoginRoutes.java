package localserver;

/**
 * The local server's endpoints for logging in: the SMS ticket, login with phone + ticket (creates the account on
 * its first login), and login with phone + password (login_type 4, the password as MD5(password + phone)).
 * Each login issues a token and answers AccountInfo.
 */
final class LoginRoutes {

    /** a failed login: wrong ticket or password (the login screens show its desc) */
    static final int LOGIN_ERROR = 3101;

    private LoginRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;

        server.route("api/login/ticket", request -> {
            state.sendTicket(request.require("phone"));
            return null;
        });

        server.route("api/login/login", request -> {
            String tel = request.require("tel");
            String ticket = request.param("ticket");
            if (ticket == null || !ticket.equals(state.lastTicket(tel))) {
                throw new ServerError(LOGIN_ERROR, "验证码错误，请重新输入");
            }
            ServerState.Account account = state.accountByPhone(tel);
            if (account == null) {
                account = state.createAccount(tel);
            }
            return ProfileRoutes.accountInfo(state, account, state.issueToken(account));
        });

        server.route("api/login/login/third/v2", request -> {
            if (request.longParam("login_type", 0) != 4) {
                throw new ServerError(400, "unsupported login_type " + request.param("login_type"));
            }
            ServerState.Account account = state.accountByPhone(request.require("tel"));
            String password = request.param("password");
            if (account == null || account.password == null || !account.password.equals(password)) {
                throw new ServerError(LOGIN_ERROR, "手机号或密码错误");
            }
            return ProfileRoutes.accountInfo(state, account, state.issueToken(account));
        });
    }
}
