package app.im;

import app.notice.filter.UserSession;

import cn.lannenia.im.bean.keep.DunInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The logged-in user as the IM layer sees it, read from UserSession at each call, so it follows
 * logins, logouts and profile changes. The IM account and token are the user's im_account.
 */
public class SessionChatUser implements ChatUserInfo {

    @Override
    public long getUid() {
        return UserSession.getUid2();
    }

    @Override
    public String getNick() {
        return UserSession.getNickName();
    }

    @Override
    public String getAvatar() {
        return UserSession.getAvatar();
    }

    @Override
    public String getUserSign() {
        return UserSession.getImAccid();
    }

    @Override
    public String getToken() {
        return UserSession.getImToken();
    }

    /** The sender's IM extension (uid, im_id, nick_name, avatar, …) that each message carries for the peer. */
    @Override
    public Map<String, Object> toParamMap(boolean isNeedAuth) {
        Map<String, Object> map = new HashMap<>();
        JSONObject json = UserSession.buildImExtension(false).format2JSONObject(isNeedAuth);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    @Override
    public DunInfo getDunInfo() {
        return UserSession.getDunInfo();
    }
}
