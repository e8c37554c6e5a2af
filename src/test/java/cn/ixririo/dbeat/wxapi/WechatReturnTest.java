/*
 * Drives WXEntryActivity the way a return from WeChat would, using a bundle written by an SDK
 * response object. Sign-in answers make the app ask the local server, standing in as WeChat's
 * host, for a token. The results are then checked through an EventBus event, a JavaScript callback
 * in a web page or a toast. Cancelled sign-ins and shares only toast. In every case the entry
 * activity is expected to be finishing.
 */
package cn.ixririo.dbeat.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import bundles.ChatBundles;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.WebViewActivity;
import event.WxAuthEvent;
import http.HttpClient;
import localserver.LocalServer;
import testsupport.AppDriver;

/** The return from WeChat after a sign-in or a share: WeChat starts WXEntryActivity with its answer. */
@RunWith(RobolectricTestRunner.class)
public class WechatReturnTest {

    /**
     * This is the key in the server's files map whose content answers the token request.
     */
    private static final String ACCESS_TOKEN = "sns/oauth2/access_token";

    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
        // The system property points the app's WeChat requests at the local server, so it must be
        // set before any test opens an activity.
        System.setProperty(HttpClient.PROPERTY_WECHAT_HOST, server.baseUrl());
    }

    @After
    public void closeAll() {
        app.closeAll();
    }

    @Test
    public void signInFetchesTheTokenAndPostsIt() {
        Catcher catcher = new Catcher();
        // The catcher is registered before the answer arrives, so the event cannot be posted
        // unseen. The finally block unregisters it so the default bus keeps no subscriber from
        // this test.
        EventBus.getDefault().register(catcher);
        try {
            WXEntryActivity entry = returnFromWechat(authResp(BaseResp.ErrCode.ERR_OK));
            assertTrue(AppDriver.waitUntil(() -> catcher.event != null, 10));
            // These are the token and openid in the local server's token answer. The state comes
            // back unchanged from authResp.
            assertEquals("wx-access-token", catcher.event.accessToken);
            assertEquals("wx-openid", catcher.event.openId);
            assertEquals("WX_STATE_LOGIN", catcher.event.state);
            assertTrue(entry.isFinishing());
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    /** A web page that asked for the sign-in with its user gets the WeChat user through its successCallback. */
    @Test
    public void webPageThatAskedGetsTheWechatUser() {
        // The web page is opened for a logged-in user, so the account and login come first.
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, "13800000399", "Ann");
        app.logIn("13800000399");
        AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(server.baseUrl() + "event.html"));
        WebViewActivity page = app.next(WebViewActivity.class);
        assertNotNull(page);
        SendAuth.Resp resp = authResp(BaseResp.ErrCode.ERR_OK);
        // This state marks the sign-in as a web page's request for the user's details, not a plain
        // login.
        resp.state = "WX_STATE_GET_AUTH_AND_USERINFO";
        returnFromWechat(resp);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView1));
        // The page receives its result as a javascript: URL that calls successCallback.
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:successCallback("), 10));
        assertTrue(web.getLastLoadedUrl().contains("\"openId\":\"wx-openid\""));
    }

    @Test
    public void cancelledSignInSaysSo() {
        WXEntryActivity entry = returnFromWechat(authResp(BaseResp.ErrCode.ERR_USER_CANCEL));
        String cancel = entry.getString(R.string.cancel_wechat_login);
        assertTrue(AppDriver.waitUntil(() -> cancel.equals(ShadowToast.getTextOfLatestToast()), 5));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void answerWithoutTokenIsAnAuthError() {
        // put returns the previous answer, which the finally block puts back so later tests see
        // the usual token reply.
        String token = server.state.start.files.put(ACCESS_TOKEN, "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        try {
            // The answer carries only an error code and no access token, and the app must treat
            // that as a failed sign-in.
            WXEntryActivity entry = returnFromWechat(authResp(BaseResp.ErrCode.ERR_OK));
            String error = entry.getString(R.string.error_auth);
            assertTrue(AppDriver.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10));
            assertTrue(entry.isFinishing());
        } finally {
            server.state.start.files.put(ACCESS_TOKEN, token);
        }
    }

    @Test
    public void cancelledShareSaysSo() {
        // A share answer carries no code or state, only the error code.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = returnFromWechat(resp);
        String cancel = entry.getString(R.string.share_cancel);
        assertTrue(AppDriver.waitUntil(() -> cancel.equals(ShadowToast.getTextOfLatestToast()), 5));
        assertTrue(entry.isFinishing());
    }

    /**
     * By default the answer is a login with a fixed code. Callers change errCode, and change state
     * for the web-page case.
     */
    private static SendAuth.Resp authResp(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-code";
        resp.state = "WX_STATE_LOGIN";
        return resp;
    }

    /** Starts WXEntryActivity with resp as WeChat does: the answer's bundle, WeChat's token and the SDK's checksum. */
    private WXEntryActivity returnFromWechat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the extras that WXEntryActivity reads back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        // Besides the answer's bundle, the intent carries the SDK version, WeChat's package, the
        // content URL, the checksum and the token key as WeChat's own intent would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", b.a(content, Build.SDK_INT, "com.tencent.mm"))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return app.open(WXEntryActivity.class, intent);
    }

    /** Receives the sign-in's event, as the app's screens do. */
    public static class Catcher {
        /**
         * The field is volatile because the event may be delivered on another thread while the
         * test's waitUntil loop reads it.
         */
        volatile WxAuthEvent event;

        @Subscribe
        public void onEvent(WxAuthEvent event) {
            this.event = event;
        }
    }
}
