package event;

import android.text.TextUtils;

/** 微信授权结果，由 WXEntryActivity 通过 EventBus 发出 */
public class WxAuthEvent {

    public String accessToken;
    public String openId;
    /** 授权请求带的 state，原样带回 */
    public String state;
    public String code;
    public String scope;
    public String type;

    /** access_token 与 openid 都有才算成功 */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId);
    }
}
