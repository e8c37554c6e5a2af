/*
 * Declares getters for a numeric uid and a string nick, avatar, user sign and token, plus a
 * parameter-map builder and a DunInfo accessor.
 */
package app.im;

import cn.lannenia.im.bean.keep.DunInfo;

import java.util.Map;

/*
IM 用户信息
 */
public interface ChatUserInfo {
    public long getUid();

    public String getNick();

    public String getAvatar();

    public String getUserSign();

    public String getToken();

    public Map<String, Object> toParamMap(boolean isNeedAuth);

    public DunInfo getDunInfo();
}
