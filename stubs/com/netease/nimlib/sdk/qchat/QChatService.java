// Stands in for the NetEase IM SDK (com.netease.nimlib): the QChat (circle) login service.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;

public class QChatService {
    private volatile String account;

    /** QChat rides on the IM login here: it succeeds only while the IM account is logged in (else 302); a login
     * tells the status observers LOGINED, a logout UNLOGIN. */
    public InvocationFuture<QChatLoginResult> login(QChatLoginParam param) {
        if (param == null) {
            return NimCore.Future.failed("qchat login", NimCore.CODE_BAD_PARAM);
        }
        if (!NimCore.isLogined() || NimCore.account == null) {
            account = null;
            return NimCore.Future.failed("qchat login", NimCore.CODE_AUTH);
        }
        account = NimCore.account;
        NimCore.notify(QChatServiceObserver.STATUS_CHANGE, new QChatStatusChangeEvent(StatusCode.LOGINED));
        return NimCore.Future.success("qchat login", new QChatLoginResult(account));
    }

    public InvocationFuture<Void> logout() {
        account = null;
        NimCore.notify(QChatServiceObserver.STATUS_CHANGE, new QChatStatusChangeEvent(StatusCode.UNLOGIN));
        return NimCore.Future.success("qchat logout", null);
    }
}
