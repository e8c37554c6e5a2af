/*
 * Sends two post-authorization requests, each built request and its callback handed to the
 * inherited commit. One is a profile lookup against WeChat's userinfo endpoint using the openid
 * and access token. The other is a bind call to the app's own server carrying openid and an auth
 * code. fetchUserInfo, fetchWxUserInfo and login are alternative names that only forward to
 * getUserInfo.
 */
package wechat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.util.JsonBuilder;
import app.network.callback.ResponseCallback;
import cn.lannenia.peanut.bean.WXUserInfoBean;
import executor.RequestExecutor;
import http.HttpClient;
import http.JsonRequest;
import request.RequestParams;

/**
 * 微信授权之后的请求：向微信取用户资料（sns/userinfo），以及把微信绑定到当前账号。
 * 请求随 owner（Activity / Fragment / LifecycleProvider）的生命周期结束而取消。
 */
public class WxLoginPresenter extends RequestExecutor {

    public WxLoginPresenter(Object owner) {
        super(owner);
    }

    /**
     * 取微信用户资料，需要授权得到的 openid 与 access_token。
     */
    public void getUserInfo(Context context, String openId, String accessToken, ResponseCallback<WXUserInfoBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        // Full URL, unlike the relative bind path; the response is parsed into WXUserInfoBean.
        commit(HttpClient.getInstance().buildRequest("https://api.weixin.qq.com/sns/userinfo", params,
                new JsonRequest<>(WXUserInfoBean.class)), callback);
    }

    public void fetchUserInfo(Context context, String openId, String accessToken, ResponseCallback<WXUserInfoBean> callback) {
        getUserInfo(context, openId, accessToken, callback);
    }

    public void fetchWxUserInfo(Context context, String openId, String accessToken, ResponseCallback<WXUserInfoBean> callback) {
        getUserInfo(context, openId, accessToken, callback);
    }

    /**
     * Despite its name, this only fetches the profile; nothing reaches the app's own server.
     */
    public void login(Context context, String openId, String accessToken, ResponseCallback<WXUserInfoBean> callback) {
        getUserInfo(context, openId, accessToken, callback);
    }

    /**
     * 把微信绑定到当前登录账号。
     */
    public void bindWeChat(Context context, String openId, String code, ResponseCallback<String> callback) {
        // Common request parameters go in the params map, while openid and code travel as a JSON
        // body.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        String body = JsonBuilder.create()
                .put("openid", openId)
                .put("code", code)
                .getJson()
                .toString();
        // Relative path, unlike the userinfo call; the reply is parsed as a String.
        commit(HttpClient.getInstance().post("api/auth/bind/wechat", body, params, new JsonRequest<>(String.class)), callback);
    }
}
