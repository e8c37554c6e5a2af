package localserver;

/**
 * WeChat's own endpoints that the app calls after a WeChat sign-in (WXEntryActivity: sns/oauth2/access_token,
 * WxLoginPresenter: sns/userinfo), served under the app's setting {@code wechat.host}. WeChat answers without the
 * envelope, so they are files served as they are: the token of one WeChat user, and that user's profile.
 */
final class WechatRoutes {

    static final String ACCESS_TOKEN = "sns/oauth2/access_token";
    static final String USER_INFO = "sns/userinfo";

    private WechatRoutes() {
    }

    static void register(LocalServer server) {
        server.state.start.files.put(ACCESS_TOKEN,
                "{\"access_token\":\"wx-access-token\",\"expires_in\":7200,\"openid\":\"wx-openid\",\"scope\":\"snsapi_userinfo\"}");
        server.state.start.files.put(USER_INFO,
                "{\"openid\":\"wx-openid\",\"nickname\":\"WeChat user\",\"sex\":0,\"headimgurl\":\"\"}");
    }
}
