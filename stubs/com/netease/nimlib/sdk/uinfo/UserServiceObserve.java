// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    static final String UPDATE = "user.update";

    /**
     * In this stub, only UserService.fetchUserInfo fires this, and only when it finds cards; the
     * SDK also reports other profile changes.
     */
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        NimCore.observe(UPDATE, observer, register);
    }
}
