// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /** Keeps the options; a login info with an account and a token logs in at once, as the SDK's auto login does. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.context = context != null ? context.getApplicationContext() : null;
        NimCore.options = options != null ? options : new SDKOptions();
        if (info != null && !android.text.TextUtils.isEmpty(info.getAccount()) && !android.text.TextUtils.isEmpty(info.getToken())) {
            getService(AuthService.class).login(info);
        }
    }

    /** Each service is one shared instance; any service class with a no-arg constructor can be asked for. */
    public static <T> T getService(Class<T> clazz) {
        return NimCore.service(clazz);
    }

    public static StatusCode getStatus() {
        return NimCore.status;
    }

    public static void toggleRevokeMessageNotification(boolean on) {
        NimCore.revokeNotification = on;
    }
}
