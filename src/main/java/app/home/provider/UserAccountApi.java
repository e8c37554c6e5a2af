/*
 * Sends the account requests: fetching a user's profile, closing the account and reading the
 * conditions for closing it. Each method puts its fields into a RequestParams builder, finishes it
 * with build(context) and wraps the expected response type in a JsonRequest. It then hands the
 * HttpClient call and the caller's callback to the inherited execute. The constructors only
 * forward to RequestExecutor, and the second also passes a lifecycle provider.
 */
package app.home.provider;

import android.content.Context;
import android.text.TextUtils;

import cn.lannenia.peanut.bean.InvalidAvatarBean;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.account.CancelAccountCondition;

import com.trello.rxlifecycle3.LifecycleProvider;

import executor.RequestExecutor;
import http.HttpClient;
import http.JsonRequest;
import app.notice.filter.UserSession;
import request.RequestParams;
import app.network.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class UserAccountApi extends RequestExecutor {

    public UserAccountApi(Context context) {
        super(context);
    }

    public UserAccountApi(Context context, LifecycleProvider lifecycleProvider) {
        super(context, lifecycleProvider);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(ResponseCallback<UserInfo> callback) {
        // The uid is always the session's own, so this fetches the signed-in user's profile.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().put("uid", UserSession.getUid2()).build(context);
        JsonRequest request = new JsonRequest(UserInfo.class);
        execute(HttpClient.getInstance().get("api/auth/user/info", params, request), callback);
    }

    /**
     * Passes a null userToken, so no auth_token field is sent; only token goes through
     * getWithToken.
     */
    public void getUserInfoForToken(String token, ResponseCallback<UserInfo> callback) {
        getUserInfoDetail(token, null, UserSession.getUid2(), callback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfoDetail(String token, String userToken, long targetUid, ResponseCallback<UserInfo> callback) {
        // targetUid picks whose profile comes back; auth_token is added only when userToken is
        // non-empty.
        RequestParams.RequestParamsBuilder params = new RequestParams.RequestParamsBuilder().put("uid", targetUid);
        if (!TextUtils.isEmpty(userToken)) {
            params.put("auth_token", userToken);
        }
        JsonRequest request = new JsonRequest(UserInfo.class);
        // Besides UserInfo, the response may carry extra data, which is parsed as
        // InvalidAvatarBean.
        request.setExtraDataClass(InvalidAvatarBean.class);
        execute(HttpClient.getInstance().getWithToken("api/auth/user/info", token, params.build(context), request), callback);
    }


    public void cancelAccount(int type, long uid, String token, String ticket, ResponseCallback<String> callback) {
        RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder().put("type", type);
        // uid and auth_token are sent together or not at all: both go in only when uid is non-zero
        // and token is non-empty, so uid 0 with a token sends neither.
        if (uid != 0 && !TextUtils.isEmpty(token)) {
            builder.put("uid", uid).put("auth_token", token);
        }
        if (!TextUtils.isEmpty(ticket)) {
            builder.put("ticket", ticket);
        }
        Map<String, Object> params = builder.build(context);
        JsonRequest request = new JsonRequest(String.class);
        // Posted with an empty map as the third argument, and a plain String result is expected.
        execute(HttpClient.getInstance().post("api/auth/user/cancel/account", params, new HashMap<>(), request), callback);
    }

    public void getCancelAccountCondition(ResponseCallback<CancelAccountCondition> callback) {
        // Adds no fields of its own, so the request carries only what build adds.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        JsonRequest request = new JsonRequest(CancelAccountCondition.class);
        execute(HttpClient.getInstance().get("api/auth/user/cancel/account/condition", params, request), callback);
    }


}
