// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.friend;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.ArrayList;
import java.util.List;

/** The black list of the logged-in account. No friend relation is ever added, so there are no friends. */
public class FriendService {

    public InvocationFuture<Void> addToBlackList(String account) {
        if (TextUtils.isEmpty(account)) {
            return NimCore.Future.failed("addToBlackList", NimCore.CODE_BAD_PARAM);
        }
        if (!NimCore.blackList.contains(account)) {
            NimCore.blackList.add(account);
        }
        return NimCore.Future.success("addToBlackList", null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        NimCore.blackList.remove(account);
        return NimCore.Future.success("removeFromBlackList", null);
    }

    public boolean isInBlackList(String account) {
        return NimCore.blackList.contains(account);
    }

    public List<String> getBlackList() {
        return new ArrayList<>(NimCore.blackList);
    }

    public Friend getFriendByAccount(String account) {
        return null;
    }
}
