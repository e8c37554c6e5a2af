// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.friend;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The black list of each account that logged in here (the logged-in account's is the one edited); a P2P message
 * to someone whose list holds the sender fails with {@link #CODE_IN_BLACK_LIST}. No friend relation is ever added,
 * so there are no friends.
 */
public class FriendService {

    /** The send failure when the receiver has blacklisted the sender. */
    public static final int CODE_IN_BLACK_LIST = 7101;

    private static final Map<String, List<String>> blackLists = new ConcurrentHashMap<>();

    /** Whether owner has put account on its black list. */
    public static boolean isBlocked(String owner, String account) {
        List<String> list = owner == null ? null : blackLists.get(owner);
        return list != null && list.contains(account);
    }

    private static List<String> blackList() {
        String owner = NimCore.account == null ? "" : NimCore.account;
        List<String> list = blackLists.get(owner);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            blackLists.put(owner, list);
        }
        return list;
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        if (TextUtils.isEmpty(account)) {
            return NimCore.Future.failed("addToBlackList", NimCore.CODE_BAD_PARAM);
        }
        if (!blackList().contains(account)) {
            blackList().add(account);
        }
        return NimCore.Future.success("addToBlackList", null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        blackList().remove(account);
        return NimCore.Future.success("removeFromBlackList", null);
    }

    public boolean isInBlackList(String account) {
        return blackList().contains(account);
    }

    public List<String> getBlackList() {
        return new ArrayList<>(blackList());
    }

    public Friend getFriendByAccount(String account) {
        return null;
    }
}
