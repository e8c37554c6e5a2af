// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.List;

/**
 * A plain class here, built by getService's no-arg constructor; the IM SDK's is an interface.
 */
public class AuthServiceObserver {
    static final String ONLINE_STATUS = "auth.onlineStatus";
    static final String OTHER_CLIENTS = "auth.otherClients";
    static final String LOGIN_SYNC = "auth.loginSync";

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCore.observe(ONLINE_STATUS, observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        NimCore.observe(OTHER_CLIENTS, observer, register);
    }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        NimCore.observe(LOGIN_SYNC, observer, register);
    }
}
