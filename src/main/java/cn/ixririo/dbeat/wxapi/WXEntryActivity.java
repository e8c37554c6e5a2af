/*
 * Receives WeChat SDK callbacks for login and share requests and turns a successful login into an
 * access token. onCreate and onNewIntent hand the launching intent to the IWXAPI, which calls back
 * onResp. A login response with code 0 starts requestAccessToken, whose HTTP reply goes through
 * forwardAuthResult into handleAuthJson, and that posts a WxAuthEvent on the default EventBus.
 * Cancelled or failed logins show a toast and finish the activity, and share responses finish it
 * after a toast only on cancel.
 */
package cn.ixririo.dbeat.wxapi;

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
     * Assigned in onCreate; onNewIntent relies on it already being set.
     */
    public IWXAPI wxApi;

    public final void showAuthError() {
        // The same error string is used by the JSON checks below, the HTTP error callback and the
        // default login branch.
        ToastUtil.showTextIn(this, getResources().getString(R.string.error_auth));
    }

    public final void handleAuthJson(String wxResult, String state) {
        // A null or empty reply is rejected before parsing, since TextUtils.isEmpty accepts null.
        if (!TextUtils.isEmpty(wxResult)) {
            try {
                JSONObject json = new JSONObject(wxResult);
                // optString returns an empty string for a missing key, so an absent field fails
                // the emptiness check below instead of throwing.
                String accessToken = json.optString("access_token");
                String openId = json.optString("openid");
                // Both the token and openid must be present; if either is missing, no event is
                // posted.
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
                    showAuthError();
                } else {
                    WxAuthEvent authEvent = new WxAuthEvent();
                    authEvent.accessToken = accessToken;
                    authEvent.openId = openId;
                    authEvent.state = state;
                    // Subscribers receive the token, the openid and the state carried back from
                    // the login response; this method returns nothing.
                    EventBus.getDefault().post(authEvent);
                }
            } catch (JSONException e) {
                // A body that is not valid JSON gets the same toast as one missing a required
                // field.
                e.printStackTrace();
                showAuthError();
            }
        } else {
            showAuthError();
        }
    }

    /**
     * Exchanges the one-time code from the login response for a token; state is final so the
     * anonymous callback can pass it on unchanged.
     */
    public final void requestAccessToken(String code, String grantType, final String state) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appid", "YOUR_WX_APP_ID");
        map.put("secret", "YOUR_WX_APP_SECRET");
        map.put("code", code);
        map.put("grant_type", grantType);
        HttpClient httpClient = HttpClient.getInstance();
        // bindUntilEvent(DESTROY) ends the request stream when the activity is destroyed, so a
        // late reply does not reach this callback.
        httpClient.subscribe(httpClient.buildRequest("https://api.weixin.qq.com/sns/oauth2/access_token?", map, new JsonRequest<>(String.class)).compose(bindUntilEvent(ActivityEvent.DESTROY)), new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(ApiException exception) {
                ToastUtil.showTextIn(WXEntryActivity.this, getResources().getString(R.string.error_auth));
                // Both outcomes finish the activity; on success the finish comes only after
                // handleAuthJson has posted its event or shown its toast.
                finish();
            }

            @Override
            public void onSuccess(String result) {
                forwardAuthResult(WXEntryActivity.this, result, state);
                finish();
            }
        });
    }

    /**
     * Delegates directly: response becomes the JSON body and request becomes the state string.
     */
    public static void forwardAuthResult(WXEntryActivity wxEntryActivity, String response, String request) {
        wxEntryActivity.handleAuthJson(response, request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before handleIntent, because handleIntent dispatches to onReq
        // or onResp on this activity.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one that first created
        // the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored and do not finish the activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A response of any other type matches neither branch, so no toast is shown and the
        // activity stays open.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            switch (baseResp.errCode) {
                case -2:
                    ToastUtil.showTextIn(this, getString(R.string.cancel_wechat_login));
                    finish();
                    break;
                // On code 0 the activity stays open; finish is called later from the token
                // request's callbacks.
                case 0:
                    requestAccessToken(resp.code, "authorization_code", resp.state);
                    break;
                // Any code other than -2 or 0 is treated as an authorization failure.
                default:
                    ToastUtil.showTextIn(this, getResources().getString(R.string.error_auth));
                    finish();
                    break;
            }
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            // Only a user cancel shows a toast; success and other share errors close silently.
            if (((SendMessageToWX.Resp) baseResp).errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showTextIn(this, getResources().getString(R.string.share_cancel));
            }
            finish();
        }
    }

}
