// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * User cards, as the IM server keeps them: the card that the app's server registered for an account
 * (NimCore.userCards, read on each call, so a changed profile shows at once). An account without one has no card.
 */
public class UserService {

    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : NimCore.userCards.apply(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : new ArrayList<>(accounts)) {
            NimUserInfo user = getUserInfo(account);
            if (user != null) {
                result.add(user);
            }
        }
        if (!result.isEmpty()) {
            NimCore.notify(UserServiceObserve.UPDATE, new ArrayList<>(result));
        }
        return NimCore.Future.success("fetchUserInfo", result);
    }

    /** One card: the account, its name and avatar, and its extension as a JSON string. */
    public static final class User implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;
        private final String extension;

        public User(String account, String name, String avatar, String extension) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.extension = extension;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return extension == null ? null : NimCore.jsonToMap(extension);
        }
    }
}
