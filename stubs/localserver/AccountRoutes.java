package localserver;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's endpoints for account security: the SMS code (api/sms, recorded as the login ticket is), the
 * login password, payment protection and cancelling the account (its conditions, then the account and its tokens go). A wrong or missing code answers
 * {@link LoginRoutes#LOGIN_ERROR}.
 */
final class AccountRoutes {

    /** bind phone: the phone belongs to another account */
    static final int BOUND_ELSEWHERE = 1001;

    private AccountRoutes() {
    }

    /** The code the caller typed must be the last one sent to its phone. */
    private static void checkCode(ServerState state, ServerState.Account account, String code) throws ServerError {
        if (code == null || !code.equals(state.lastTicket(account.phone))) {
            throw new ServerError(LoginRoutes.LOGIN_ERROR, "验证码错误，请重新输入");
        }
    }

    static void register(LocalServer server) {
        ServerState state = server.state;

        // POST {scene, phone}: sends a code to phone.
        server.route("api/sms", request -> {
            state.sendTicket(request.require("phone"));
            return null;
        });

        // PUT {password: MD5(password + phone), tel, ticket}: sets the login password.
        server.route("api/auth/user/info/password", request -> {
            ServerState.Account account = request.account();
            checkCode(state, account, request.param("ticket"));
            account.password = request.require("password");
            return null;
        });

        // POST {status: 1 on, 0 off, ticket}: payment protection.
        server.route("api/auth/user/setting/property/safe", request -> {
            ServerState.Account account = request.account();
            checkCode(state, account, request.param("ticket"));
            if (request.longParam("status", 0) == 1) {
                state.account.safeOn.add(account.uid);
            } else {
                state.account.safeOn.remove(account.uid);
            }
            return null;
        });

        // POST {area_code, uid, phone, code}: binds phone (its code from api/login/ticket) to an account without one.
        server.route("api/auth/bind/phone", request -> {
            ServerState.Account account = request.account();
            String phone = request.require("phone");
            if (!request.require("code").equals(state.lastTicket(phone))) {
                throw new ServerError(LoginRoutes.LOGIN_ERROR, "验证码错误，请重新输入");
            }
            if (state.accountByPhone(phone) != null) {
                throw new ServerError(BOUND_ELSEWHERE, "该手机号已绑定其他账号");
            }
            account.phone = phone;
            return AccountScreensRoutes.cuRecall(state, account, phone); // BindPhoneCURecallBean
        });

        // GET: what must hold before the account goes; giving up the wallet is confirmed on the phone (action 1).
        server.route("api/auth/user/cancel/account/condition", request -> {
            ServerState.Account account = request.account();
            boolean noSubAccounts = true;
            for (ServerState.Account other : state.accounts.values()) {
                noSubAccounts &= other.parentUid != account.uid;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cancel_remind_msg", "注销后账号将无法恢复，确定注销吗？");
            data.put("condition_items", Arrays.asList(
                    condition("账号下没有子账号", noSubAccounts ? 1 : 0, 0, "", ""),
                    condition("放弃账号内的资产", 0, 1, "确认放弃", "已放弃")));
            return data;
        });

        // POST {type, uid, auth_token, ticket}: deletes the account and its tokens (the code is needed with a phone).
        server.route("api/auth/user/cancel/account", request -> {
            ServerState.Account account = request.account();
            if (account.phone != null && !account.phone.isEmpty()) {
                checkCode(state, account, request.param("ticket"));
            }
            synchronized (state) {
                state.accounts.remove(account.uid);
                state.tokens.values().removeIf(uid -> uid == account.uid);
            }
            return "";
        });
    }

    private static Map<String, Object> condition(String title, int status, int actionType, String button,
            String handledButton) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("condition_title", title);
        item.put("condition_desc", "");
        item.put("condition_status", status);
        item.put("action_type", actionType);
        item.put("btn_text", button);
        item.put("handled_btn_text", handledButton);
        return item;
    }
}
