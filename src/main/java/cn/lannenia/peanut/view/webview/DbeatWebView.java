/*
 * Extends the platform WebView so page loads pass through an internal client that records how long
 * each URL was shown, reports load and certificate errors, runs optional script after each load
 * and forwards callbacks to a client set by the caller. Those recorded times drive canGoBack and
 * goBack, which skip history entries shown for 600 ms or less. Settings are applied in the
 * constructor unless WebViewHelper.deferInit is set; otherwise loadUrl applies them per URL
 * through initWebSettings. Long pressing an image offers to save it to the gallery on a background
 * thread, asking for storage permission first when needed.
 */
package cn.lannenia.peanut.view.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.webview.WebViewHelper;

import util.DensityUtil;
import util.PermissionUtil;
import util.StatusBarUtil;

import dialog.DialogCallback;
import dialog.DialogEvent;
import dialog.SimpleDialogCallback;

import jsbridge.UrlFilter;
import jsbridge.WebViewInterfaceListener;
import jsbridge.WebViewJsInterface;

import report.WebErrorReporter;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import image.ImageUtil;

import appinfo.AppInfo;
import appinfo.DeviceUtil;
import appinfo.UserInfo;

import ui2.ChannelUtil;

import permission.PermissionCallback;

import toast.ToastUtil;

/**
 * The view is its own long-click listener; configureWebView registers it, so long presses do
 * nothing special before configuration runs.
 */
public class DbeatWebView extends WebView implements View.OnLongClickListener {

    public String additionalJs;
    public FragmentActivity activity;

    public Context context;
    public WebViewClient userWebViewClient = null;
    public View.OnTouchListener userTouchListener = null;
    public WebChromeClient chromeClient = null;

    /**
     * Minimum time in milliseconds for a history entry to count as a real stop; entries whose
     * recorded time is at or below it are skipped by canGoBack and goBack.
     */
    public final int historyThreshold = 600;
    /**
     * Maps a URL to the milliseconds between its page start and the next page start; a revisited
     * URL keeps its first position but its value is overwritten. onDetachedFromWindow clears it.
     */
    public LinkedHashMap<String, Long> history = new LinkedHashMap<>();

    /**
     * 最后一次开始加载页面的毫秒时间
     * */
    public long lastPageStartTime = 0;

    /**
     * 当前页面url
     * */
    public String currentUrl = "";

    /**
     * Becomes true once a URL override follows a touch-down; only init sets it back to false.
     */
    public boolean navigatedByUser = false;
    /**
     * Set on a touch-down and cleared by every shouldOverrideUrlLoading call, so it links one
     * press to the next navigation only.
     */
    public boolean touched = false;

    /**
     * Base user agent, taken from the settings before any suffix is added; loadUrl and
     * configureWebView append to this base so the suffix is never added twice.
     */
    public String userAgent = "";
    /**
     * When true, attaching shows the view and detaching hides it.
     */
    public boolean needVisibilityForWindow = true;
    public boolean longClickEnabled = true;

    /**
     * Set by init once it has configured the view; initWebSettings then returns at once.
     */
    public boolean jsDisabled = false;// 是否已在初始化时完成配置

    /**
     * 记录触摸按下, 用于判断跳转是否由用户触发
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN marks the press; later move and up events leave the flag alone.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touched = true;
            }
            // The caller's listener is stored by the overridden setOnTouchListener, so this
            // internal listener stays installed and hands every event on, returning the caller's
            // result.
            if (userTouchListener != null) {
                return userTouchListener.onTouch(v, event);
            }
            return false;
        }
    };
    /**
     * 默认的WebViewClient 记录页面停留时间, 上报错误信息
     */
    public WebViewClient internalWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The caller's client runs first, so additionalJs is applied after whatever it does.
            if (userWebViewClient != null) {
                userWebViewClient.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }

            try {
                // Runs additionalJs through a javascript: URL; this goes through the overridden
                // loadUrl, which still calls initWebSettings but leaves the user agent unchanged
                // for javascript: URLs.
                if (!TextUtils.isEmpty(additionalJs)) {
                    view.loadUrl("javascript:" + additionalJs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // On the very first start the clock is set but currentUrl is still empty, so nothing
            // is recorded. Example: page A starts at 1000 ms and page B at 1500 ms, so history
            // stores A as 500, which is at or below 600, and back navigation will skip A.
            if (lastPageStartTime == 0) {
                lastPageStartTime = System.currentTimeMillis();
            }
            if (!TextUtils.isEmpty(currentUrl)) {
                history.put(currentUrl, System.currentTimeMillis()
                        - lastPageStartTime);
            }
            lastPageStartTime = System.currentTimeMillis();
            currentUrl = url;
            if (userWebViewClient != null) {
                userWebViewClient.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Reporting happens before delegation, so it happens whether or not the caller set a
            // client.
            WebErrorReporter.INSTANCE.reportError(failingUrl, errorCode, description);
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedError(view, errorCode, description,
                        failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Only for the one channel value below is the user asked; confirming proceeds with the
            // load and cancelling aborts it. Every other channel cancels at once.
            String s = ChannelUtil.getChannel(view.getContext());
            if (s.equalsIgnoreCase("googleMarket")) {
                CommonDialog commonDialog = new CommonDialog(view.getContext());
                commonDialog.setTitleText(getContext().getString(R.string.untrusted_website));
                commonDialog.setConfirmText(getContext().getString(R.string.follow_up_visit));
                commonDialog.setCancelText(getContext().getString(R.string.cancel));
                commonDialog.setDialogCallback(new DialogCallback() {
                    @Override
                    public void onCancel() {
                        handler.cancel();
                    }

                    @Override
                    public boolean onConfirm(Object o) {
                        handler.proceed();
                        return true;
                    }

                    @Override
                    public void onEvent(DialogEvent dialog) {

                    }
                });
                commonDialog.show();

            } else {
                handler.cancel();

            }

            // Reported for each certificate error, before the dialog is answered and whatever the
            // user chooses.
            WebErrorReporter.INSTANCE.reportSslError(error.getUrl());

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A navigation that follows a touch-down marks the whole session as user-driven from
            // then on.
            if (!navigatedByUser && touched) {
                navigatedByUser = true;
            }
            // 清除触摸标记
            touched = false;
            if (userWebViewClient != null) {
                return userWebViewClient.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    public WebViewJsInterface interfaceClient;
    public String defaultTitle = "";

    public DbeatWebView(Context context) {
        // Only the superclass gets the wrapped context; init receives the original one, which is
        // stored and used for permission checks and the user agent suffix.
        super(wrapContext(context));
        init(context);
    }

    public DbeatWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        init(context);
    }

    public DbeatWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        init(context);
    }

    /**
     * Below API 23 returns a new context built from an empty Configuration; from API 23 on,
     * returns the context unchanged.
     */
    public static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            Context context2 = context.createConfigurationContext(new Configuration());
            return context2;
        } else {
            return context;
        }
    }

    @Override
    public boolean canGoBack() {
        // Walks backwards from the entry before the current one and answers true only if some
        // entry has a recorded time above 600 ms. Example: list A(2000), B(300), current C gives
        // true because B is skipped and A is found; if A were also 300 the result is false even
        // though the superclass said true.
        boolean flag = super.canGoBack();
        if (flag) {
            WebBackForwardList webbackforwardlist = copyBackForwardList();
            int j = webbackforwardlist.getCurrentIndex();
            int index = j - 1;
            for (; index >= 0; index--) {
                String url = webbackforwardlist.getItemAtIndex(index).getUrl();
                long l;
                if (history.containsKey(url)) {
                    l = history.get(url);
                } else {
                    // URLs with no recorded time are stored as 800, so from then on they count as
                    // real stops here and in goBack.
                    history.put(url, 800L);
                    l = 800L;
                }
                if (l > historyThreshold) {
                    break;
                }
            }
            // The loop ends at -1 when every earlier entry was skipped.
            flag = index >= 0;
        }
        return flag;
    }

    public Map<String, Long> getHistory() {
        return history;
    }

    public WebViewJsInterface getInterfaceClient() {
        return interfaceClient;
    }

    /**
     * 当前历史项的标题
     * */
    public String getTheTitleWhenGoBack() {
        // Returns the title of the entry at the current index, not the previous one; empty when
        // the index is not below the list size.
        WebBackForwardList webbackforwardlist = copyBackForwardList();
        int currentIndex = webbackforwardlist.getCurrentIndex();
        String title = "";
        if(webbackforwardlist.getSize() > currentIndex){
            title = webbackforwardlist.getItemAtIndex(currentIndex).getTitle();
        }
        return title;
    }

    @Override
    public void goBack() {
        // Uses the same backward scan as canGoBack, but reads the 800 default without storing it.
        // When every earlier entry is skipped the target becomes index 0. Example: current index 3
        // and target 1 give goBackOrForward(-2).
        WebBackForwardList webbackforwardlist = copyBackForwardList();
        int i = 0;
        int j = webbackforwardlist.getCurrentIndex();
        int ii = j-1;
        for(; ii>=0; ii--) {
            String url = webbackforwardlist.getItemAtIndex(ii).getUrl();
            long l = history.containsKey(url) ?
                    history.get(url) : 800L;
            if (l > historyThreshold)
                break;
        }
        i = ii < 0 ? 0 : ii;
        // The title is read before navigating and handed to the chrome client afterwards, so the
        // caller can show it without waiting for the page.
        String targetTitle = webbackforwardlist.getSize() > i ? webbackforwardlist.getItemAtIndex(i).getTitle() : "";
        goBackOrForward(i - j);

        if (chromeClient != null) {
            chromeClient.onReceivedTitle(this, targetTitle);

        }
    }

    @Override
    public void loadUrl(String url) {
        // Settings are applied before the user agent and before the load, so a deferred
        // configuration is in place for this first request.
        initWebSettings(url);
        // For each non-javascript: URL the agent is rebuilt from the stored base, so a suffix
        // added for one app host is dropped again when a later URL is not an app host.
        if (!TextUtils.isEmpty(userAgent) && url != null && !url.startsWith("javascript:")) {
            // 用户信息只带给接口地址所在的主机
            getSettings().setUserAgentString(userAgent + (RoseWebView.isAppHost(url) ? buildUserAgentSuffix() : ""));
        }
        super.loadUrl(url);
    }

    public void setActivity(FragmentActivity context) {
        this.activity = context;
    }

    public void setAdditionalJs(String additionalJs) {
        this.additionalJs = additionalJs;
    }

    public void setNeedVisibilityForWindow(boolean needVisibilityForWindow) {
        this.needVisibilityForWindow = needVisibilityForWindow;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the hide in onDetachedFromWindow, so a re-attached view becomes visible
        // again.
        if (needVisibilityForWindow) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching hides the view, clears dwell history and removes the bridge that
        // configureWebView registered as dbeat_client.
        if (needVisibilityForWindow) {
            setVisibility(GONE);
        }
        if (history != null) {
            history.clear();
        }
        removeJavascriptInterface("dbeat_client");
        super.onDetachedFromWindow();
    }

    /**
     * 长按图片时提示保存
     * */
    @Override
    public boolean onLongClick(View v) {
        // Only IMAGE_TYPE with a non-empty extra does anything. The method returns true only when
        // a permission request was started; in all other cases it returns false, leaving the long
        // press unconsumed.
        if (longClickEnabled) {
            WebView webView = (WebView) v;
            HitTestResult hitTestResult = webView.getHitTestResult();
            if (null == hitTestResult) {
                return false;
            }
            int type = hitTestResult.getType();
            switch (type) {
                case HitTestResult.UNKNOWN_TYPE:
                    return false;
                case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    break;
                case HitTestResult.ANCHOR_TYPE:
                    break;
                case HitTestResult.IMAGE_TYPE: {
                    final String extra = hitTestResult.getExtra();
                    if (!TextUtils.isEmpty(extra)) {//处理图片

                        // The check uses the stored context, but requesting needs the activity, so
                        // without one the press is ignored.
                        if (!PermissionUtil.hasStoragePermission(context)) {
                            if (activity == null) return false;

                            PermissionUtil.request(activity, new PermissionCallback() {
                                @Override
                                public void onResult(boolean result) {

                                    super.onResult(result);
                                    if (result) {
                                        DbeatWebView.this.showSaveImageDialog(extra);
                                    } else {
                                        // On refusal a dialog that cannot be dismissed by back or
                                        // outside taps explains the need, and its positive button
                                        // opens the app settings.
                                        new CommonDialog(DbeatWebView.this.activity).cancelable(false).outsideCancelable(false)
                                                .setContentText(DbeatWebView.this.getContext().
                                                        getString(R.string.txt_need_storage_permission)).setContentTextSize(16).
                                                setDialogCallback(new SimpleDialogCallback() {
                                                    @Override
                                                    public void onPositiveClick() {
                                                        PermissionUtil.openAppSettings(DbeatWebView.this.activity);
                                                    }
                                                }).showDialog();
                                    }
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            return true;

                        } else {
                            showSaveImageDialog(extra);
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setWVOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener){
    }

    public interface OnScrollChangedListener{
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Does not call super, so the internal touchListener stays registered and passes events to
        // this stored listener.
        userTouchListener = l;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Kept so goBack can push the target title to it.
        chromeClient = client;
        super.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Does not call super; the internal client installed by configureWebView stays registered
        // and forwards each callback to this one.
        userWebViewClient = client;
    }

    /**
     * 设置WebView的界面监听
     * */
    public void setWebViewInterfaceListener(WebViewInterfaceListener listener) {
        // interfaceClient is only created in configureWebView, so this needs configuration to have
        // run first.
        interfaceClient.setInterfaceListener(listener);
    }

    /**
     * 设置WebSettings
     * */
    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    public final void initWebSettings(String url) {
        // Skips everything when init already configured the view. For URLs that UrlFilter matches
        // it applies the settings below and clears WebViewHelper.deferInit, so views built
        // afterwards configure themselves in init; other URLs get the full configureWebView.
        // jsDisabled is not set here, so later loads pass through these checks again.
        if (jsDisabled) {
            return;
        }
        if (UrlFilter.matches(url)) {
            try {

                WebSettings webSettings = getSettings();
                webSettings.setJavaScriptEnabled(true);
                setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                getSettings().setDomStorageEnabled(true);
                // Mixed content is blocked only above API 21.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    // https页面不加载http内容
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                getSettings().setUseWideViewPort(true);
                getSettings().setAllowFileAccess(true);
                getSettings().setSupportZoom(true);
                getSettings().setLoadWithOverviewMode(true);
                getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存，只从网络获取数据
                getSettings().setBuiltInZoomControls(true);
                getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                getSettings().setGeolocationEnabled(true);
                getSettings().setDatabaseEnabled(true);

                // Zero is a fully transparent color, letting the background behind the view show
                // through.
                setBackgroundColor(0);
                webSettings.setPluginState(WebSettings.PluginState.ON);
            } catch (Throwable e) {

            }
            // Cleared even if one of the settings calls above threw.
            WebViewHelper.deferInit = false;
        } else {
            configureWebView(getContext());
        }
    }

    /**
     * Builds " ssy={dbeat;" followed by fields that each end with a semicolon, then a closing "}".
     * If any lookup throws, the fields already added are kept and the brace still closes the
     * string.
     */
    public final String buildUserAgentSuffix() {
        String suid = UserInfo.getUid();
        String token = UserInfo.getToken();

        StringBuilder suffix = new StringBuilder();

        suffix.append(" ssy={dbeat;");
        try {
            suffix.append("V" + "2.1.3" + ";");

            suffix.append(ChannelUtil.getChannel(context) + ";");
            suffix.append(AppInfo.getClientInfo() + ";");
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The network type is added only when there is an active network, so without one every
            // later field moves one position earlier.
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    suffix.append(networkInfo.getTypeName() + ";");
                }
            }

            suffix.append("libertyad;");
            suffix.append("ebrowser;");
            suffix.append("suid=" + suid + ";");
            suffix.append("auth_token=" + token + ";");
            suffix.append("device_id=" + DeviceUtil.getDeviceId(getContext()));
            suffix.append(";");
            suffix.append("lon=" + AppInfo.getLongitude());
            suffix.append(";");
            suffix.append("lat=" + AppInfo.getLatitude());
            suffix.append(";");
            suffix.append("ad_code=" + AppInfo.getAdCode());
            suffix.append(";");
            suffix.append("app_key=" + "YOUR_APP_KEY");
            suffix.append(";");
            suffix.append("city_code=" + AppInfo.getCityCode());
            suffix.append(";");
            suffix.append("ver_code=" + "20103");
            suffix.append(";");
            suffix.append("app_type=" + "dbeat");
            suffix.append(";");

            // The status bar height is converted from pixels to dp before being added.
            suffix.append("status_bar_h=" + DensityUtil.pxToDp(context, StatusBarUtil.getStatusBarHeight(context)));
            suffix.append(";");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return suffix.append("}").toString();
    }

    public final void init(Context context) {
        this.context = context;
        // With deferInit false the view is configured now and marked done; otherwise configuration
        // waits for the first loadUrl.
        if (!WebViewHelper.deferInit) {
            configureWebView(context);
            jsDisabled = true;

        }
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Drops the references to activity, context and caller callbacks on detach;
                // interfaceClient is null if configuration never ran, and that failure is
                // swallowed by the catch.
                try {
                    activity = null;
                    DbeatWebView.this.context = null;
                    userWebViewClient = null;
                    userTouchListener = null;
                    chromeClient = null;
                    interfaceClient.setInterfaceListener(null);
                } catch (Throwable e) {

                }

            }

        });

        // Each new view starts with no recorded press and no user navigation.
        navigatedByUser = false;
        touched = false;
    }

    /**
     * 配置WebView属性
     * */
    @SuppressLint({"ObsoleteSdkInt", "SetJavaScriptEnabled"})
    public final void configureWebView(Context context) {

        // This call is static, so it turns off remote content debugging for every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false);

        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);
        // Creates the JS bridge and installs the internal client through super, bypassing the
        // overridden setWebViewClient so the internal client is the one the WebView calls.
        interfaceClient = new WebViewJsInterface(context, this, null);
        addJavascriptInterface(interfaceClient, "dbeat_client");
        super.setWebViewClient(internalWebViewClient);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        try {
            webSettings.setAllowFileAccess(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存，只从网络获取数据
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            // Zoom is turned off here, while initWebSettings turns it on for URLs that UrlFilter
            // matches.
            webSettings.setBuiltInZoomControls(false);

            webSettings.setSupportZoom(false);

            webSettings.setTextZoom(100);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Installed through super because the overridden setOnTouchListener only stores the
        // caller's listener.
        super.setOnTouchListener(touchListener);
        // The base agent is captured once, so repeated configuration does not stack suffixes.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = webSettings.getUserAgentString();
        }
        // Here the suffix is added whatever the host; the next loadUrl of a non-javascript: URL
        // rebuilds the agent from the base.
        webSettings.setUserAgentString(userAgent + buildUserAgentSuffix());
        setOnLongClickListener(this);
    }

    /**
     * 选择下载图片
     */
    public final void showSaveImageDialog(String imageUrl) {
        // Without an activity there is nothing to host the dialog, so the request is dropped.
        if (activity == null) return;

        new CommonDialog(activity)
                .setContentText(activity.getString(R.string.save_to_photo) + "?")
                .setContentTextSize(16)
                .setDialogCallback(new SimpleDialogCallback() {
                    @Override
                    public void onPositiveClick() {
                        downloadAndSaveImage(imageUrl);
                    }
                }).showDialog();
    }

    /**
     * 保存图片
     */
    public void downloadAndSaveImage(final String imageUrl) {
        if (activity == null) return;

        // The download and decode run off the UI thread; each save creates its own cached thread
        // pool.
        Executors.newCachedThreadPool().execute(() -> {
            saveImageFromUrl(imageUrl);
        });
    }

    /**
     * 网络图片保存
     */
    private void saveImageFromUrl(String imageUrl) {
        // A local copy keeps the rest of the method working if detaching clears the field
        // meanwhile; if it is already gone, nothing is saved.
        final FragmentActivity act = activity;
        if (act == null) return;
        try {
            String path = null;
            Bitmap bmp = null;
            // Any URL containing "base64" is decoded locally instead of being fetched.
            if (imageUrl.contains("base64")) {
                bmp = ImageUtil.decodeBase64(imageUrl);

            } else {
                URL url = new URL(imageUrl);
                //打开网络连接
                URLConnection conn = url.openConnection();
                // The length is -1 when the server sends none; it is used as the buffer size only
                // when positive.
                int length = ((HttpURLConnection) conn).getContentLength();
                //获得文件流
                conn.connect();
                InputStream is = null;
                try {
                    is = conn.getInputStream();

                    // 长度未知时使用默认缓冲区大小
                    BufferedInputStream bis = length > 0
                            ? new BufferedInputStream(is, length)
                            : new BufferedInputStream(is);
                    bmp = BitmapFactory.decodeStream(bis);

                    bis.close();
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    ((HttpURLConnection) conn).disconnect();
                }

            }
            // The file is named "cu_" plus the current milliseconds and written as JPEG; a null
            // Uri leaves path null, which shows the failure toast.
            Uri uriOut = ImageUtil.saveToGallery(act, bmp,
                    "cu_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
            if (uriOut != null) {
                path = uriOut.toString();
            }

            String finalPath = path;
            // Toasts must run on the UI thread, so the result is posted back through the activity.
            act.runOnUiThread(() -> showSaveResultToast(finalPath));

        } catch (Exception e) {
            e.printStackTrace();
            act.runOnUiThread(() -> showSaveFailToast());
        }
    }

    /**
     * 提示保存图片成功与失败
     */
    private void showSaveResultToast(String path) {
        // An empty or null path means the gallery returned no URI, which is reported as a failure.
        ToastUtil.show(activity, TextUtils.isEmpty(path) ? R.string.save_to_photo_fail : R.string.save_to_photo_success);
    }

    /**
     * 提示保存图片失败
     */
    private void showSaveFailToast() {
        // Used when the fetch, decode or save throws.
        ToastUtil.show(activity, R.string.save_to_photo_fail);
    }
}
