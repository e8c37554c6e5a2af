/*
 * Sends login requests to the server. Each is a POST with common parameters built from the context
 * and a request that parses AccountInfo, submitted through the executor's commit with the caller's
 * callback.
 */
package app.imagepicker;

import android.content.Context;

import cn.lannenia.peanut.bean.AccountInfo;

import http.HttpClient;
import http.JsonRequest;

import app.network.callback.ResponseCallback;

import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Map;

import request.RequestParams;

import executor.RequestExecutor;

import org.json.JSONObject;

import app.util.JsonBuilder;

public class LoginApi extends RequestExecutor {

    public LoginApi(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    /**
     * 手机号登录
     */
    public void loginByPhoneTicket(Context context, String phone, String ticket, ResponseCallback<AccountInfo> callback) {
        // The body is {"action_type":"1","tel":phone,"ticket":ticket}; phone and ticket are not
        // checked here.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        JSONObject json = JsonBuilder.create()
                .put("action_type", "1")
                .put("tel", phone)
                .put("ticket", ticket)
                .getJson();
        commit(HttpClient.getInstance().post("api/login/login", json.toString(), params, new JsonRequest(AccountInfo.class)), callback);
    }

    /**
     * 第三方登录
     */
    public void loginByThirdParty(Context context, String json, ResponseCallback<AccountInfo> callback) {
        // The JSON body is sent exactly as passed; shown callers build it with login_type,
        // access_token and openid.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        commit(HttpClient.getInstance().post("api/login/login/third/v2", json, params, new JsonRequest(AccountInfo.class)), callback);
    }
}
