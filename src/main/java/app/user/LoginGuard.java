/*
 * Runs UserInfoCache.refreshSettings once per instance, the first time it is called while the IM
 * client reports LOGINED; earlier calls do nothing.
 */
package app.user;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class LoginGuard {
    public boolean loaded = false;

    public void refreshIfLoggedIn() {
        if (loaded) {
            return;
        }

        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            return;
        }

        loaded = true;
        UserInfoCache.refreshSettings();
    }
}
