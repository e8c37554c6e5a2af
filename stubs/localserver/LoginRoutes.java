package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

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
            return accountInfo(state, account, state.issueToken(account));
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
            return accountInfo(state, account, state.issueToken(account));
        });
    }

    /** AccountInfo as the app reads it; user_info only once the profile is complete (else the app asks for it). */
    static Map<String, Object> accountInfo(ServerState state, ServerState.Account account, String token) {
        int subAccounts = 0;
        for (ServerState.Account other : state.accounts.values()) {
            if (other.parentUid == account.uid) {
                subAccounts++;
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", account.uid);
        info.put("acctk", token);
        info.put("bind_phone", account.phone == null || account.phone.isEmpty());
        info.put("complete", account.complete);
        info.put("user_info", account.complete ? userInfo(account) : null);
        info.put("sub_account_cnt", subAccounts);
        return info;
    }

    /** UserInfo from the account's stored profile. */
    static Map<String, Object> userInfo(ServerState.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", account.uid);
        user.put("open_uid", String.valueOf(account.uid));
        user.put("phone", account.phone);
        user.put("nick_name", account.nickname);
        user.put("avatar", account.avatar);
        user.put("sex", account.gender);
        user.put("birthday", account.birthday);
        user.put("complete", account.complete);
        return user;
    }
}
