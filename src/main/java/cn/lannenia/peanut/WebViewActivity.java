package cn.lannenia.peanut;

import json.JsonUtils;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.WXUserInfoBean;
import cn.lannenia.peanut.view.webview.RoseWebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.activity.BaseActivity;
import com.lannenia.base.view.IconButtonTextView;

import app.deeplink.AppRouter;
import app.toast2.ToastUtil;
import app.util.AppUtils;
import app.util.JsonBuilder;
import ui.photoalbum.PhotoAlbumDialog;
import wechat.WxAuthManager;
import wechat.WxLoginPresenter;
import web.WebChromeClient2;
import web.WebViewClient2;
import album.PhotoAlbumCallback;
import callback.ResponseCallback2;
import event.WxAuthEvent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的H5浏览器界面
 */
@Route(path = "/web/activity")
@SuppressLint("NewApi")
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared against the lowercased URL, cut at its first "?", in loadUrlIfNotApk.
     */
    public final String apkSuffix = ".apk";
    /**
     * Starts from the "webTitle" extra, or empty when that is missing, and is replaced by each
     * title the page reports.
     */
    protected String webTitle = "";
    protected String webUrl = "";
    private LinearLayout noDataLayout;
    private TextView titleView;
    /**
     * Matched as a plain substring of webUrl. When present, the title bar is hidden and no
     * status-bar placeholder is used.
     */
    private final String fullScreenParam = "is_full_screen=1";
    private boolean isFullScreen = false;
    /**
     * Set when webUrl contains "color=1"; selects back-button type 3 instead of 1.
     */
    private boolean hasColorParam = false;
    /**
     * Set when webUrl contains "style=1"; turns immersion off.
     */
    private boolean hasStyleParam = false;
    private RoseWebView webView;
    /**
     * The last URL that failed to load. onReceivedError compares against it to tell a first
     * failure from a repeat, and the retry layout reloads it.
     */
    private String errorUrl = "";
    private int isAnchor = 0;
    private int groupId = 1;
    private String position = "";
    private String args = "";
    private String cmParam = "";
    /**
     * Static, so one value is shared by every instance. Each parseIntent overwrites it from the
     * float_view_close query parameter: "?float_view_close=1" gives 1, and a missing or
     * non-integer value gives 0.
     */
    public static int floatViewClose = 0;
    /**
     * Ensures onResume only resumes a WebView that onPause paused.
     */
    private boolean wasPaused = false;
    /**
     * A 3000 ms animation from 0 to 1, restarted on each page start and cancelled on each page
     * finish.
     */
    private ValueAnimator progressAnimator;
    /**
     * Taken from the "domain" extra and may be null; null or empty turns off the off-host check.
     */
    private String domain = "";
    /**
     * Becomes true once an off-host URL passes the check in messageHandler; after that, no further
     * checks are scheduled or acted on.
     */
    private boolean isRedirecting = false;
    /**
     * Main-looper handler that ignores every message once the activity is finishing. Message 1000
     * carries a finished page URL in obj.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 4: {
                    ToastUtil.showResourceIn(WebViewActivity.this, R.string.check_net);
                }
                break;
                case 1000: {
                    String url = (String) msg.obj;
                    // Acted on only when the URL is non-empty, domain is set, the URL does not
                    // contain domain as a substring, and no redirect is marked yet.
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(domain) && !url.contains(domain) && !isRedirecting) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("redirect_url", url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isRedirecting = true;
                    }
                }
                break;
            }
        }
    };

    /**
     * Immersion is off whenever the URL carried "style=1".
     */
    @Override
    public boolean isImmersionEnabled() {
        return !hasStyleParam;
    }

    /**
     * A full-screen page draws under the status bar without a placeholder.
     */
    @Override
    public boolean isStatusBarPlaceholderEnabled() {
        return !isFullScreen;
    }

    @Override
    public boolean isStatusBarAdjustEnabled() {
        return true;
    }

    /**
     * parseIntent must run before setContentView and initViews, because the title-bar and
     * status-bar decisions read the flags it sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        parseIntent();
        setContentView(R.layout.activity_webview);
        initViews();
    }

    /**
     * Back walks the page history first and closes the screen only when there is none left; the
     * key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean handleCustomScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (TextUtils.equals(url, "dbeat://webview/pop")) {
            finish();
            return true;
        } else if (TextUtils.equals(url, "dbeat://webview/back")) {
            goBackOrFinish();
            return true;
        } else if (url.contains("choice_images")) {
            final PhotoAlbumDialog photoAlbumDialog = new PhotoAlbumDialog();
            photoAlbumDialog.setPhotoAlbumCallback(new PhotoAlbumCallback() {
                @Override
                public void onItemPicked(String url, String action) {
                }

                @Override
                public void onUploaded(String path) {
                    if (webView != null) {
                        final ArrayList<String> images = new ArrayList<>();
                        images.add(path);
                        final String chooseResult = JsonUtils.toJson(images);
                        // The uploaded path is wrapped in a one-element list, serialized with
                        // JsonUtils and passed to the page's fileChange function; the JavaScript
                        // result is ignored.
                        webView.evaluateJavascript("javascript:fileChange(" + chooseResult + ")", result -> {
                        });
                    }
                }
            });
            photoAlbumDialog.show(getSupportFragmentManager(), PhotoAlbumDialog.class.getName());
            return true;
        } else if (url.startsWith("dbeat://url/open")) {
            openExternalUrl(url);
            return true;
        }
        return false;
    }

    /**
     * 判断是否要从网络加载
     */
    protected boolean shouldLoadFromNetwork() {
        // Hook for subclasses: returning false makes initViews set LOAD_NO_CACHE on the WebView
        // settings.
        return true;
    }

    private void initViews() {
        ViewGroup vg_title = (ViewGroup) findViewById(R.id.include_title_bar);
        final IconButtonTextView iconBtn = findViewById(R.id.btn_back);
        iconBtn.setOnClickListener(this);
        // Full screen hides the whole title bar; otherwise hasColorParam picks the back-button
        // style.
        if (isFullScreen) {
            vg_title.setVisibility(View.GONE);
        } else {
            if (!hasColorParam) {
                iconBtn.setButtonType(1);
            } else {
                iconBtn.setButtonType(3);
            }
            vg_title.setVisibility(View.VISIBLE);
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(webTitle);
        noDataLayout = findViewById(R.id.ll_nodata);
        noDataLayout.setOnClickListener(this);

        webView = (RoseWebView) findViewById(R.id.webView1);
        // 接收数据
        webView.setIsNeedReceive(true);
        webView.setActivity(this);
        webView.setETWebViewListener(new RoseWebView.ETWebViewListener() {
            @Override
            public void onNativeAction(String selector, String argcount, String arg, String callback) {

            }

            @Override
            public void onNativeClose() {
                // The page's close action starts a WeChat authorization whose state string is the
                // one onEventAuthSuccess checks for.
                WxAuthManager.getInstance().requestWxAuth("WX_STATE_GET_AUTH_AND_USERINFO");
            }

            @Override
            public void onNativeMessage(String type) {

            }

            @Override
            public void onNativeState(int state) {

            }
        });

        webView.setWebViewClient(new WebViewClient2() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // While webView.userTouched is false, a new page start cancels any pending
                // off-host check, so of a chain of untouched loads only the last finished page
                // gets checked.
                super.onPageStarted(view, url, favicon);
                if (!webView.userTouched) {
                    messageHandler.removeMessages(1000);
                }
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator.start();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressAnimator.cancel();
                if (!webView.canGoBack()) {
                    if (!TextUtils.isEmpty(domain) && url.startsWith("http")) {
                        if (!isSameHost(webUrl, url) && !isRedirecting) {
                            messageHandler.removeMessages(1000);
                            Message message = messageHandler.obtainMessage();
                            message.what = 1000;
                            message.obj = url;
                            messageHandler.sendMessageDelayed(message, 1500);
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 这里处理网络异常
                if (errorUrl.equals(failingUrl)) {
                    // The first failure of a URL hides the retry layout and reloads it once; a
                    // second failure of the same URL shows the layout. Example: U fails, is
                    // reloaded, and fails again, so the layout appears. Tapping it reloads U, and
                    // a further failure shows it again.
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    loadUrlIfNotApk(webView, failingUrl);
                }
                // Recorded after both branches, so the next failure is compared against this URL.
                errorUrl = failingUrl;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Order matters: custom schemes first, then URLs that AppRouter accepts as numbers
                // go to its toast, then web URLs go to the base client, and anything else goes to
                // the system as an ACTION_VIEW intent.
                if (handleCustomScheme(url)) {
                    return true;
                } else if (AppRouter.INSTANCE.isNumberValid(url)) {
                    AppRouter.INSTANCE.showToast(url);
                    return true;
                } else {
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        return super.shouldOverrideUrlLoading(webView, url);
                    } else {
                        // Started in a new task. A parse or launch failure is only printed, and
                        // true is returned either way, so the WebView never tries to load the
                        // non-web scheme.
                        try {
                            final Uri parse = Uri.parse(url);
                            final Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            }
        });
        // 设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient2() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title replaces the one from the intent.
                super.onReceivedTitle(view, title);
                // 设置标题
                webTitle = title;
                titleView.setText(webTitle);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks the user with the origin as the message. OK grants; Cancel or dismissing
                // denies. The false third argument means the choice is not retained.
                if (callback != null) {
                    new AlertDialog.Builder(WebViewActivity.this)
                            .setMessage(origin)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                            .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                            .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                            .show();
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        if (!shouldLoadFromNetwork() && webView != null) {
            WebSettings setting = webView.getSettings();
            setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // A missing URL was already turned into a finish by parseIntent; this guard only keeps
        // loadUrlIfNotApk from getting null.
        if (webUrl != null) {
            loadUrlIfNotApk(webView, webUrl);
        }

        // Started here for the first load; later page starts restart it.
        progressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(3000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.start();
    }

    /**
     * Compares only the hosts. A malformed URL on either side counts as a different host, so
     * onPageFinished schedules the check.
     */
    private boolean isSameHost(String baseUrl, String targetUrl) {
        boolean result;
        try {
            URL url1 = new URL(baseUrl);
            URL url2 = new URL(targetUrl);
            result = TextUtils.equals(url1.getHost(), url2.getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Missing string extras become "" except domain. webUrl falls back to the intent's data URI,
     * and with no URL at all the screen finishes and the flags keep their defaults.
     */
    private void parseIntent() {
        webTitle = getIntent().getStringExtra("webTitle");
        if (TextUtils.isEmpty(webTitle)) {
            webTitle = "";
        }
        webUrl = getIntent().getStringExtra("webUrl");
        groupId = getIntent().getIntExtra("md", groupId);
        isAnchor = getIntent().getIntExtra("is_anchor", isAnchor);
        position = getIntent().getStringExtra("pos");
        if (TextUtils.isEmpty(position)) {
            position = "";
        }
        args = getIntent().getStringExtra("args");
        if (TextUtils.isEmpty(args)) {
            args = "";
        }
        cmParam = getIntent().getStringExtra("c_m");
        if (TextUtils.isEmpty(cmParam)) {
            cmParam = "";
        }
        domain = getIntent().getStringExtra("domain");
        if (webUrl == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                webUrl = uri.toString();
            }
        }

        if (TextUtils.isEmpty(webUrl)) {
            finish();
            return;
        }

        if (!TextUtils.isEmpty(webUrl)) {
            // Every flag is a substring test on the whole URL, so it counts whether it sits in the
            // query or in the path.
            if (webUrl.contains(fullScreenParam)) {
                isFullScreen = true;
            }
            hasColorParam = webUrl.contains("color=1");
            hasStyleParam = webUrl.contains("style=1");
            String closeStr = Uri.parse(webUrl).getQueryParameter("float_view_close");
            if (!TextUtils.isEmpty(closeStr)) {
                try {
                    floatViewClose = Integer.parseInt(closeStr);
                } catch (NumberFormatException e) {
                    floatViewClose = 0;
                }
            } else {
                floatViewClose = 0;
            }
        }
    }

    /**
     * 防止webView加载apk
     */
    public void loadUrlIfNotApk(RoseWebView webView, String url) {
        String tempUrl;
        int index = url.indexOf("?");
        if (index != -1) {
            tempUrl = url.substring(0, index);
        } else {
            tempUrl = url;
        }
        if (!tempUrl.toLowerCase().endsWith(apkSuffix)) {
            webView.loadUrl(url);
        }
    }

    public void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        try {
            if (webView != null) {
                // The WebView is detached from its parent before it is stopped and destroyed, with
                // both clients cleared. Any exception is printed so super.onDestroy still runs.
                // Nulling the field makes the later null-guarded callbacks do nothing.
                ViewGroup p = (ViewGroup) webView.getParent();
                p.removeView(webView);
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void openExternalUrl(String url) {
        final Uri uri = Uri.parse(url);
        // The target comes from the link's "url" query parameter; any failure to open it is
        // ignored.
        String target = uri.getQueryParameter("url");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // Called by reflection on the WebView's public onPause; wasPaused is set only when
                // that call succeeds.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
                wasPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resumes only after a pause, and hides the keyboard on every resume.
            if (webView != null && wasPaused) {
                webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webView != null) {
            AppUtils.hideKeyboard(webView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthSuccess(final WxAuthEvent wxAuthEvent) {
        // Only events with the state used by onNativeClose, carrying both a token and an openId,
        // are handled.
        if (wxAuthEvent != null && "WX_STATE_GET_AUTH_AND_USERINFO".equals(wxAuthEvent.state)) {
            if (TextUtils.isEmpty(wxAuthEvent.accessToken) || TextUtils.isEmpty(wxAuthEvent.openId)) {
                return;
            }
            new WxLoginPresenter(this).fetchUserInfo(activity, wxAuthEvent.openId, wxAuthEvent.accessToken, new ResponseCallback2<WXUserInfoBean>() {
                @Override
                public void onSuccess(WXUserInfoBean data) {
                    if (data != null && webView != null) {
                        // openId, nickname and avatar come from the fetched user info, while the
                        // access token comes from the event. The JSON goes to the page's
                        // successCallback, and nothing is sent when the data is null or the
                        // WebView is gone.
                        final JsonBuilder builder = JsonBuilder.create().put("openId", data.openid).put("accessToken", wxAuthEvent.accessToken).put("nickName", data.nickname).put("avatar", data.headimgurl);
                        final String json = builder.getJson().toString();
                        webView.loadUrl("javascript:successCallback(" + json + ")");
                    }
                }
            });
        }
    }

    /**
     * The back button goes back or finishes; the retry layout hides itself and reloads errorUrl.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            goBackOrFinish();
        } else if (id == R.id.ll_nodata) {
            noDataLayout.setVisibility(View.GONE);
            loadUrlIfNotApk(webView, errorUrl);
        }
    }
}
