/*
 * Handles WeChat SDK callbacks for login and sharing, then closes itself once the outcome is
 * known. onCreate and onNewIntent pass the launching intent to the SDK, which calls back into
 * onResp. A successful login response carries a code, which requestAccessToken exchanges over HTTP
 * for a token. handleAuthJson then posts a WxAuthEvent on the default EventBus for other screens
 * to pick up. Share responses only show a toast, and the activity finishes on each login or share
 * outcome.
 */
package cn.lannenia.peanut.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixririo.dbeat.R;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannenia.base.activity.BaseActivity;

import http.HttpClient;
import http.JsonRequest;
import com.trello.rxlifecycle3.android.ActivityEvent;
import app.network.callback.ResponseCallback;
import exception.ApiException;
import event.WxAuthEvent;
import org.greenrobot.eventbus.EventBus;
import app.toast2.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Assigned in onCreate; onNewIntent uses it without a null check, so it must be created before
     * any new intent arrives.
     */
    public IWXAPI wxApi;

    public final void showAuthError() {
        ToastUtil.showToast(this, getResources().getString(R.string.error_auth));
    }

    /**
     * Requires both access_token and openid to be non-empty; optString yields an empty string for
     * a missing key, so an error body without these keys ends in the error toast. The state value
     * is passed through unchanged so subscribers can match the event to their own request. This
     * method does not finish the activity; its caller does.
     */
    public final void handleAuthJson(String content, String state) {
        if (TextUtils.isEmpty(content)) {
            showAuthError();
            return;
        }
        try {
            JSONObject object = new JSONObject(content);
            String token = object.optString("access_token");
            String openId = object.optString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openId)) {
                WxAuthEvent event = new WxAuthEvent();
                event.accessToken = token;
                event.openId = openId;
                event.state = state;
                EventBus.getDefault().post(event);
                return;
            }
            showAuthError();
        } catch (JSONException e) {
            e.printStackTrace();
            showAuthError();
        }
    }

    public final void requestAccessToken(String code, String grant_type, final String state) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", code);
        params.put("grant_type", grant_type);
        HttpClient client = HttpClient.getInstance();
        // bindUntilEvent(DESTROY) drops the response if the activity is destroyed first. Both
        // onNext and onError finish the activity, so the screen stays open only while the exchange
        // is in flight.
        client.subscribe(client.buildRequest("https://api.weixin.qq.com/sns/oauth2/access_token?", params, new JsonRequest(String.class)).compose(bindUntilEvent(ActivityEvent.DESTROY)), new ResponseCallback<String>() {
            @Override
            public void onNext(String content) {
                WXEntryActivity.this.handleAuthJson(content, state);
                WXEntryActivity.this.finish();
            }

            @Override
            public void onError(ApiException throwable) {
                ToastUtil.showToast(WXEntryActivity.this, WXEntryActivity.this.getResources().getString(R.string.error_auth));
                WXEntryActivity.this.finish();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        this.wxApi = createWXAPI;
        // The SDK parses the intent and calls onReq or onResp on this activity.
        createWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the newest callback.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // For login, -2 is treated as a user cancel and 0 as success; success does not finish
        // here, because the token request finishes the activity when it returns. Any other code
        // shows the generic auth error.
        if (baseResp instanceof SendAuth.Resp) {
            int errCode = baseResp.errCode;
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (errCode == -2) {
                ToastUtil.showToast(this, R.string.cancel_wechat_login);
                finish();
                return;
            } else if (errCode == 0) {
                requestAccessToken(resp.code, "authorization_code", resp.state);
                return;
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.error_auth));
                finish();
                return;
            }
        }
        // The toast defaults to the failure text, and only -2 (cancel) or 0 (success) replace it.
        // A response of any other type leaves the activity open.
        if (baseResp instanceof SendMessageToWX.Resp) {
            String str = getResources().getString(R.string.share_failed);
            int errCode2 = baseResp.errCode;
            if (errCode2 == -2) {
                str = getResources().getString(R.string.share_cancel);
            } else if (errCode2 == 0) {
                str = getResources().getString(R.string.share_success);
            }
            ToastUtil.showToast(this, str);
            finish();
        }
    }
}
