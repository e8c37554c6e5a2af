// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * User cards. The only source is the app's UserInfoProvider (SDKOptions): a card is known for
 * an account when the provider answers for that very account.
 */
public class UserService {

    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : NimCore.users.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        UserInfoProvider provider = NimCore.options.userInfoProvider;
        for (String account : new ArrayList<>(accounts)) {
            UserInfo info = provider != null ? provider.getUserInfo(account) : null;
            if (info != null && account.equals(info.getAccount())) {
                User user = new User(account, info.getName(), info.getAvatar(), extensionOf(info));
                NimCore.users.put(account, user);
                result.add(user);
            } else if (NimCore.users.containsKey(account)) {
                result.add(NimCore.users.get(account));
            }
        }
        if (!result.isEmpty()) {
            NimCore.notify(UserServiceObserve.UPDATE, new ArrayList<>(result));
        }
        return NimCore.Future.success("fetchUserInfo", result);
    }

    private static String extensionOf(UserInfo info) {
        return info instanceof NimUserInfo ? ((NimUserInfo) info).getExtension() : null;
    }

    static final class User implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;
        private final String extension;

        User(String account, String name, String avatar, String extension) {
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
