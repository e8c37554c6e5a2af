// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;

public class AuthService {

    /**
     * Signs the account in: an account and a token are required (else 302). Status observers see
     * LOGINING then LOGINED, and the data sync observers its begin and end.
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        NimCore.Future<LoginInfo> future = new NimCore.Future<>("login");
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            future.fail(NimCore.CODE_AUTH);
            return future;
        }
        if (NimCore.account != null && !NimCore.account.equals(info.getAccount())) {
            NimCore.messages.clear();
            NimCore.recents.clear();
            NimCore.rooms.clear();
        }
        setStatus(StatusCode.LOGINING);
        NimCore.account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        NimCore.notify(AuthServiceObserver.LOGIN_SYNC, LoginSyncStatus.BEGIN_SYNC);
        NimCore.notify(AuthServiceObserver.OTHER_CLIENTS, new ArrayList<OnlineClient>());
        NimCore.notify(AuthServiceObserver.LOGIN_SYNC, LoginSyncStatus.SYNC_COMPLETED);
        future.succeed(info);
        return future;
    }

    public void logout() {
        for (NimCore.Room room : NimCore.rooms.values()) {
            room.entered = false;
        }
        NimCore.chattingAccount = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /**
     * The IM server's side of a login of the account on another device: this client, if signed in
     * as that account, is kicked out (KICKOUT, which it does not leave by itself).
     */
    public static void loginOnOtherDevice(String account) {
        if (NimCore.isLogined() && account != null && account.equals(NimCore.account)) {
            setStatus(StatusCode.KICKOUT);
        }
    }

    private static void setStatus(StatusCode code) {
        if (NimCore.status != code) {
            NimCore.status = code;
            NimCore.notify(AuthServiceObserver.ONLINE_STATUS, code);
        }
    }
}
