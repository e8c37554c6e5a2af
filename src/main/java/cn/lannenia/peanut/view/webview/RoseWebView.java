/*
 * A WebView subclass that installs its own WebViewClient and touch listener, and wraps the host's
 * client, touch listener and chrome client behind them, so it can time pages, notice navigations
 * that follow a touch and pass events on. Loads go through loadUrl, which rebuilds the user agent
 * suffix by host, adds a Referer header and hands non-web schemes to an ACTION_VIEW intent. Page
 * times recorded in onPageStarted drive canGoBack and goBack, which skip short-lived history
 * entries. A receiver registered on attach handles login and payment broadcasts when needReceive
 * is set. Long-pressing an image offers to save it to the album after a storage permission check,
 * and calls from page scripts reach the host's ETWebViewListener through bridgeListener.
 */
package cn.lannenia.peanut.view.webview;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import app.lantaren.dialog.DefaultActionListener;
import app.lantaren.dialog.DialogDismissEvent;
import app.lantaren.dialog.GiftActionListener;

import app.notice.filter.DeviceIds;
import app.notice.filter.LocationCache;
import app.notice.filter.UserSession;

import app.toast2.ToastUtil;

import app.util.DensityUtils;
import app.util.PermissionUtils;
import app.util.ScreenUtils;

import image.ImageUtil;

import interceptor.DefaultInterceptor;

import okhttp3.HttpUrl;

import permission.PermissionCallback;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;

import report.WebViewReporter;

import ui2.ChannelUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Acts as its own long-click listener; the overridden setWebViewClient and setOnTouchListener only
 * store the host's objects, so the internal ones set up in initWebView stay attached to the
 * superclass.
 */
public class RoseWebView extends WebView implements View.OnLongClickListener {
    /**
     * Receives internalPageClient's callbacks after the class's own bookkeeping; while null, the
     * WebViewClient defaults run instead.
     */
    public WebViewClient userWebViewClient = null; // 外部设置的WebViewClient
    public View.OnTouchListener touchListener = null; // 外部设置的onTouch监听，触摸事件会转发给它
    /**
     * Kept besides being installed, so goBack can push the target page's title through
     * onReceivedTitle.
     */
    public WebChromeClient userChromeClient = null; // 外部设置的WebChromeClient
    public Context context;
    public BroadcastReceiver receiver;
    public FragmentActivity activity;
    //load js
    public String additionalJs;
    //异常报警阈值
    public final int loadThreshold = 600;
    //url-加载时间
    public LinkedHashMap<String, Long> pageTimes = new LinkedHashMap<>();
    //本页面的启动时间,方便进入一个新的页面计算上一个页面的加载时间
    public long pageStartTime = 0L;
    //记录上一次加载的地址
    public String lastUrl = "";
    /**
     * Set by shouldOverrideUrlLoading when a navigation follows a touch; nothing after initWebView
     * sets it back to false.
     */
    public boolean hasNavigated = false; // 标记是否发生过导航
    /**
     * Set on ACTION_DOWN by internalTouchListener and cleared by every shouldOverrideUrlLoading,
     * so it only marks the next navigation after a touch.
     */
    public boolean userTouched = false; // 标记是否是用户触发的动作
    /**
     * Exposed to page scripts under the name dbeat_client; its callbacks arrive through
     * bridgeListener.
     */
    public JsBridge jsBridge;
    /**
     * Stock agent captured before any suffix is added; refreshUserAgent always builds from it, so
     * suffixes never pile up.
     */
    public String defaultUserAgent = "";
    /**
     * When true, the view turns VISIBLE on attach and GONE on detach.
     */
    public boolean needVisibility = true;//当宿主有静态onCreateView创建多个RoseWebView时候

    /**
     * When false, onLongClick returns false at once and no save dialog appears.
     */
    public boolean longClickEnabled = true;//长按事件是否开启

    public String extraData = "";

    /**
     * 是否处理登录、支付结果广播
     */
    public boolean needReceive;


    public boolean receiverRegistered = false;


    /**
     * Below API 23 (M) the context is replaced by one created from a fresh default Configuration;
     * from M on it is passed through unchanged.
     */
    public static Context getCompatContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //for lower api versions.
            final Configuration configuration = new Configuration();
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    /**
     * Each constructor gives WebView the compat context but hands the caller's context to
     * initWebView, so the context field and receiver registration use the caller's one.
     */
    public RoseWebView(Context context) {
        super(getCompatContext(context));
        initWebView(context);
    }

    public RoseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getCompatContext(context), attrs, defStyle);
        initWebView(context);
    }


    public RoseWebView(Context context, AttributeSet attrs) {
        super(getCompatContext(context), attrs);
        initWebView(context);
    }

    /**
     * bridgeListener, internalPageClient and internalTouchListener are field initializers, which
     * run before the constructor body calls this method, so they are already non-null here.
     */
    public final void initWebView(final Context context) {
        this.context = context;
        setWebContentsDebuggingEnabled(false);
        this.jsBridge = new JsBridge(context, bridgeListener);
        getSettings().setJavaScriptEnabled(true);//启用JS
        addJavascriptInterface(this.jsBridge, "dbeat_client");//JS交互
        // super is needed: this class's setWebViewClient would only assign userWebViewClient.
        super.setWebViewClient(this.internalPageClient); //绑定内部的WebViewClient

        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //allow JS to open windows
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// use one column style
        webSettings.setSupportMultipleWindows(false);// no support for multiple windows
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // An exception from any call here skips the rest of this block but still lets the touch
        // listener, user agent and long-click setup below run.
        try {
            webSettings.setAllowFileAccess(true); //允许WebView使用File协议
            // 启用数据库
            webSettings.setDatabaseEnabled(true);
            // 启用地理定位
            webSettings.setGeolocationEnabled(true);
            // 开启DOM storage API功能
            webSettings.setDomStorageEnabled(true);
            // 不使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
            webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            webSettings.setPluginState(WebSettings.PluginState.ON); // 启用插件
            webSettings.setMediaPlaybackRequiresUserGesture(false); // 设置为可自己启动视频播放。
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // https页面不加载http内容

            // 关闭屏幕缩放控制按钮
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);//不支持手势缩放
            webSettings.setTextZoom(100);// 设置文本缩放的比例
            String cacheDirPath = context.getCacheDir().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } // end try

        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        // super again, because the overridden setOnTouchListener only stores the host's listener
        // for forwarding.
        super.setOnTouchListener(this.internalTouchListener);
        defaultUserAgent = webSettings.getUserAgentString();
        // The first agent carries the full suffix; each later non-javascript loadUrl rebuilds it
        // through refreshUserAgent, keeping the suffix only for API hosts.
        webSettings.setUserAgentString(defaultUserAgent + buildUserAgentSuffix());

        hasNavigated = false;
        userTouched = false;
        this.setOnLongClickListener(this);
    }

    /**
     * Walks history back from the entry before the current one and answers true only if some
     * entry's recorded time is above loadThreshold (600 ms). An entry with no recorded time is
     * taken as 800 ms, so it counts as a real page.
     */
    @Override
    public boolean canGoBack() {
        boolean canGoBack = super.canGoBack();
        if (canGoBack) {
            WebBackForwardList mWebBackForwardList = copyBackForwardList();
            int index;
            for (index = mWebBackForwardList.getCurrentIndex() - 1; index >= 0; index--) {
                String key = mWebBackForwardList.getItemAtIndex(index).getUrl();
                long time = 800L;
                if (pageTimes.containsKey(key)) {
                    time = pageTimes.get(key);
                } else {
                    // Unlike goBack, this stores the 800 ms default, so later lookups for that URL
                    // see the same value.
                    pageTimes.put(key, time);
                }
                //加载时间超过阈值，应该处于上一页面
                if (time > loadThreshold) {
                    break;
                }
            }
            // Example: history A (1200 ms), B (300 ms), C current. Index 1 (B, 300 is not above
            // 600) goes on, index 0 (A, 1200) breaks, so true. Were A 200 ms, index would end at
            // -1 and the answer is false although WebView could go back.
            return index >= 0;
        } else {
            return canGoBack;
        }
    }

    /**
     * Chooses the same target as canGoBack and jumps there with one negative step. Example:
     * current index 3, entry 2 at 200 ms, entry 1 at 900 ms; the loop stops at 1, the step is 1 -
     * 3 = -2, and goBackOrForward(-2) lands on entry 1.
     */
    @Override
    public void goBack() {
        WebBackForwardList mWebBackForwardList = copyBackForwardList();
        int index = mWebBackForwardList.getCurrentIndex(), index1;
        index1 = index - 1;
        for (; index1 >= 0; --index1) {
            String key = mWebBackForwardList.getItemAtIndex(index1).getUrl();
            long time = 800L;
            if (pageTimes.containsKey(key)) {
                time = pageTimes.get(key);
            }
            if (time > loadThreshold) {
                break;
            }
        }
        // When no entry passes the threshold, the oldest entry, index 0, becomes the target.
        if (index1 < 0)
            index1 = 0;
        index1 = index1 - index;
        goBackOrForward(index1);
        // The title comes from the list copied before the jump and is pushed to the chrome client
        // right away.
        if (userChromeClient != null) {
            WebHistoryItem target = mWebBackForwardList.getItemAtIndex(index + index1);
            userChromeClient.onReceivedTitle(this, target != null ? target.getTitle() : "");
        }
    }

    /**
     * Returns the live map rather than a copy, so callers see, and can change, the times that
     * canGoBack and goBack use.
     */
    public Map<String, Long> getHistory() {
        return pageTimes;
    }

    /**
     * Returns the title of the entry at the current index, or an empty string when that index is
     * not below the list size.
     */
    public String getTheTitleWhenGoBack() {
        WebBackForwardList mWebBackForwardList = copyBackForwardList();

        int index = mWebBackForwardList.getCurrentIndex();
        if (mWebBackForwardList.getSize() > index) {
            WebHistoryItem item = mWebBackForwardList.getItemAtIndex(index);
            return item.getTitle();
        }
        return "";
    }

    /**
     * Null or empty URLs are ignored. Tests run on a lower-cased copy without its query, while the
     * original url is what gets loaded.
     */
    @Override
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String lowerCaseUrl = url.toLowerCase();

        int quesIndex = lowerCaseUrl.indexOf("?");
        if (quesIndex != -1) {
            lowerCaseUrl = lowerCaseUrl.substring(0, quesIndex);
        }
        if (lowerCaseUrl.endsWith(".apk")) {
            int slashIndex = lowerCaseUrl.lastIndexOf("/");
            String apkName = lowerCaseUrl.substring(slashIndex + 1);
        } else if (lowerCaseUrl.startsWith("http") || lowerCaseUrl.startsWith("https") || lowerCaseUrl.startsWith("ftp")
                || lowerCaseUrl.startsWith("javascript") || lowerCaseUrl.startsWith("file")) {
            // javascript: loads keep the current agent; every other web scheme gets one rebuilt
            // for its own host.
            if (!lowerCaseUrl.startsWith("javascript")) {
                refreshUserAgent(url);
            }
            try {
                Map<String, String> extraHeader = new HashMap<String, String>();
                // The Referer header carries the page shown now, so the target sees where the load
                // came from.
                extraHeader.put("Referer", getUrl());
                super.loadUrl(url, extraHeader);
            } catch (Exception e) {
                e.printStackTrace();
                // If the call with headers throws, a plain load is tried once; a second failure is
                // only printed.
                try {
                    super.loadUrl(url);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else {
            // Any other scheme, such as mailto: or an app link, goes to the system as an
            // ACTION_VIEW intent.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // The retry adds FLAG_ACTIVITY_NEW_TASK, which starting an activity from a
                // non-Activity context needs.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception exception) {
                    // 无法打开该协议，忽略
                }
            }
        }
    }

    /**
     * The activity is needed for the permission request, dialogs and the save task; without it
     * long-press saving stops early.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置需要额外的js
     *
     * @param additionalJs
     */
    public void setAdditionalJs(String additionalJs) {
        this.additionalJs = additionalJs;
    }

    /**
     * Does the class's own bookkeeping, then passes each callback to userWebViewClient or, when
     * none is set, to the default implementation.
     */
    public WebViewClient internalPageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // On the first page pageStartTime is still 0 and lastUrl is empty, so nothing is
            // recorded yet.
            if (pageStartTime == 0L) {
                pageStartTime = System.currentTimeMillis();
            }
            if (!TextUtils.isEmpty(lastUrl)) {
                // The previous URL is charged with the time until this page started. Example:
                // lastUrl started at 10,000 ms and this page starts at 10,450, so lastUrl is
                // stored with 450, under loadThreshold, and going back will skip it.
                pageTimes.put(lastUrl, System.currentTimeMillis() - pageStartTime);
            }
            pageStartTime = System.currentTimeMillis();
            lastUrl = url;
            if (userWebViewClient != null) {
                userWebViewClient.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The host's onPageFinished runs before additionalJs is injected.
            if (userWebViewClient != null) {
                userWebViewClient.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
            try {
                if (!TextUtils.isEmpty(additionalJs)) {
                    // view is this WebView, so the script goes through the overridden loadUrl; its
                    // javascript prefix keeps the user agent unchanged.
                    view.loadUrl("javascript:" + additionalJs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Load errors are reported before the host sees them.
            WebViewReporter.Companion.reportLoadError(failingUrl, errorCode, description);
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Only on the googleMarket channel is the user asked; every other channel cancels the
            // request at once. The SSL error is reported in both cases.
            if (ChannelUtil.getChannel(view.getContext()).equalsIgnoreCase("googleMarket")) {
                CommonDialog alarmDialog = new CommonDialog(view.getContext());
                alarmDialog.withMessageText(getContext().getString(R.string.untrusted_website));
                alarmDialog.withRightText(getContext().getString(R.string.follow_up_visit));
                alarmDialog.withLeftText(getContext().getString(R.string.cancel));
                // Confirming the dialog proceeds with the request, cancelling it cancels the
                // handler; state changes are ignored.
                alarmDialog.withListener(new GiftActionListener() {
                    @Override
                    public void onStateChanged(DialogDismissEvent state) {

                    }

                    @Override
                    public void onCancel() {
                        handler.cancel();
                    }

                    @Override
                    public boolean onConfirm(Object o) {
                        handler.proceed();
                        return true;
                    }
                });
                alarmDialog.show();
            } else {
                handler.cancel();
            }
            WebViewReporter.Companion.reportSslError(error.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A navigation counts as user-driven only if a touch came since the last navigation;
            // once set, hasNavigated stays true.
            if (!hasNavigated && userTouched) {
                // 这里判断是否是离开页面的动作
                hasNavigated = true;
            }
            // Cleared on every navigation, including script-driven ones, so a later automatic
            // navigation is not tied to an old touch.
            userTouched = false; // 重置标记
            // The host's return value decides whether WebView loads the URL itself.
            if (userWebViewClient != null) {
                return userWebViewClient.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

    };

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }


    /**
     * Each attach calls registerReceiver for the login and payment broadcasts.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerReceiver();
        if (needVisibility) {
            setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        if (needVisibility) {
            setVisibility(View.GONE);
        }
        context.unregisterReceiver(receiver);
        // Times are dropped on detach, so after a reattach canGoBack treats every earlier entry as
        // the 800 ms default.
        if (pageTimes != null) {
            pageTimes.clear();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Builds one receiver for three actions and registers it on context; it does nothing unless
     * needReceive is true when a broadcast arrives.
     */
    public final void registerReceiver() {
        if (!receiverRegistered) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (needReceive) {
                        String action = intent.getAction(); // 藉由getAction()方法
                        // After login, the agent is rebuilt for the current URL and the page
                        // reloaded, so it sees the new session; about:blank and empty URLs are not
                        // reloaded.
                        if (action.equals("zhwnl_login_succ")) {
                            refreshUserAgent();
                            String url = getUrl();
                            if (!TextUtils.isEmpty(url) && !TextUtils.equals("about:blank", url)) {
                                loadUrl(url);
                            }
                        } else if (action.equals("zhwnl_pay_succ")) {
                            // Extras are escaped because they are placed inside single-quoted JS
                            // strings. Example: a'b becomes a\'b, so the call stays
                            // zhwnlPayResult('a\'b', ...).
                            String mch_id = escapeJs(intent.getStringExtra("mch_id"));
                            String appid = escapeJs(intent.getStringExtra("appid"));
                            StringBuffer sb = new StringBuffer();
                            sb.append("javascript:zhwnlPayResult(");
                            sb.append("'" + mch_id + "',");
                            sb.append("'" + appid + "',");
                            // '1' marks success here; the cancel branch below sends '0'.
                            sb.append("'1'");
                            sb.append(")");
                            loadUrl(sb.toString());
                        } else if (action.equals("zhwnl_pay_cancel")) {
                            String mch_id = escapeJs(intent.getStringExtra("mch_id"));
                            String appid = escapeJs(intent.getStringExtra("appid"));
                            StringBuffer sb = new StringBuffer();
                            sb.append("javascript:zhwnlPayResult(");
                            sb.append("'" + mch_id + "',");
                            sb.append("'" + appid + "',");
                            sb.append("'0'");
                            sb.append(")");
                            loadUrl(sb.toString());
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(); // 建立一個IntentFilter的物件
            filter.addAction("zhwnl_login_succ"); // 然後再藉由addAction()方法
            filter.addAction("zhwnl_pay_succ"); // 然後再藉由addAction()方法
            filter.addAction("zhwnl_pay_cancel"); // 然後再藉由addAction()方法
            // From API 33 (TIRAMISU) the receiver is registered as not exported, so other apps'
            // broadcasts do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED); // 最後再透過registerReceiver()方法來註冊我們的Receiver
            } else {
                context.registerReceiver(receiver, filter); // 最後再透過registerReceiver()方法來註冊我們的Receiver
            }
        }
    }

    /**
     * 转义放入JS单引号字符串中的内容
     */
    private static String escapeJs(String value) {
        // Null passes through and is joined into the script as the text null. Backslashes are
        // doubled first; done after the quote step, it would double the backslashes just added.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public void setIsNeedReceive(boolean needReceive) {
        this.needReceive = needReceive;
    }

    /**
     * Only image hits act; other hit types and an empty image URL return false, so the press is
     * not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (longClickEnabled) {
            final WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null == result) {
                return false;
            }
            int type = result.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                return false;
            }

            if (type == WebView.HitTestResult.IMAGE_TYPE) {
                // 获取所选中图片的URL
                final String imgUrl = result.getExtra();
                if (TextUtils.isEmpty(imgUrl)) {
                    return false;
                }
                // 弹出保存图片的对话框
                if (!PermissionUtils.hasStoragePermission(context)) {
                    // With no storage permission and no activity, nothing can be requested, so the
                    // press is not consumed.
                    if (activity == null)
                        return false;
                    // On grant the save dialog opens; on denial a dialog that can't be dismissed
                    // offers to open the app settings.
                    PermissionUtils.requestPermissions(activity, new PermissionCallback() {
                        @Override
                        public void onResult(boolean z) {
                            super.onResult(z);
                            if (z) {
                                showSaveDialog(imgUrl);
                            } else {
                                new CommonDialog(activity
                                ).withCancelable(false
                                ).withCanceledOnTouchOutside(false
                                ).withTitleText(getContext().getString(R.string.txt_need_storage_permission)
                                ).withTitleSize(16
                                ).withListener(new DefaultActionListener() {
                                    @Override
                                    public void onAction() {
                                        PermissionUtils.openAppSettings(activity);
                                    }
                                }).showDialog();
                            }
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // The press is consumed while the permission request runs.
                    return true;
                }
                // With permission, the dialog opens, and the method then falls through to return
                // false.
                showSaveDialog(imgUrl);
            }
        }
        return false;
    }

    /**
     * 下载并保存图片,提示结果给用户 异步的过程需等地址保存成功之后再showDialog
     *
     * @param url
     */
    public void downloadImageAsync(final String url) {
        // An activity is needed, since results are posted to its UI thread; each call runs the
        // download on a newly created cached thread pool.
        if (activity == null) {
            return;
        }
        Executors.newCachedThreadPool().execute(() -> downloadImage(url));

    }

    private void downloadImage(String url) {
        try {
            Bitmap mBitmap = null;
            // Any URL containing base64 is decoded in memory instead of fetched.
            if (url.contains("base64")) {
                mBitmap = ImageUtil.decodeBase64Bitmap(url);
            } else {
                URL imageUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                try {
                    // Read before connect; getContentLength connects on its own. The value sizes
                    // the read buffer, falling back to 8192 bytes when the server sends none (-1).
                    int length = conn.getContentLength();
                    conn.connect();
                    // 没有Content-Length时使用默认缓冲大小
                    try (InputStream is = conn.getInputStream();
                         BufferedInputStream bis = new BufferedInputStream(is, length > 0 ? length : 8192)) {
                        mBitmap = BitmapFactory.decodeStream(bis);
                    }
                } finally {
                    // Disconnect runs even when reading or decoding throws.
                    conn.disconnect();
                }
            }
            // The name is cu_ plus the current millis, so saves made in different milliseconds get
            // different names.
            Uri uri = ImageUtil.saveBitmapToAlbum(activity,
                    mBitmap,
                    "cu_" + System.currentTimeMillis(),
                    Bitmap.CompressFormat.JPEG);
            // A null Uri becomes the failure toast in showSaveResult.
            String urlString = uri != null ? uri.toString() : null;
            activity.runOnUiThread(() -> showSaveResult(urlString));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the download through the save, ends in the failure toast on the
            // UI thread.
            activity.runOnUiThread(() -> showSaveFailure());
        }
    }

    private void showSaveResult(String urlString) {
        ToastUtil.showResourceIn(activity,
                TextUtils.isEmpty(urlString) ? R.string.save_to_photo_fail : R.string.save_to_photo_success);
    }

    private void showSaveFailure() {
        ToastUtil.showResourceIn(activity, R.string.save_to_photo_fail);
    }

    /**
     * Confirming the dialog starts the asynchronous download and save.
     */
    public final void showSaveDialog(String url) {
        if (activity == null) {
            return;
        }
        new CommonDialog(activity
        ).withTitleText(activity.getString(R.string.save_to_photo) + "?"
        ).withTitleSize(16
        ).withListener(new DefaultActionListener() {
            @Override
            public void onAction() {
                downloadImageAsync(url);
            }
        }).showDialog();
    }

    /**
     * Sets a listener whose
     * {@link WebViewClient#onPageStarted(WebView, String, Bitmap)},
     * {@link WebViewClient#onPageFinished(WebView, String)},
     * {@link WebViewClient#onReceivedError(WebView, int, String, String)},
     * {@link WebViewClient#shouldOverrideUrlLoading(WebView, String)}
     * methods get called.
     *
     * @param client an instance of {@link WebViewClient}
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only stores the client; internalPageClient stays installed and forwards the four listed
        // callbacks to it. No other callback, onReceivedSslError included, reaches this client.
        userWebViewClient = client;
    }

    /**
     * Sets the {@link WebChromeClient} of this WebView.
     *
     * @param client an instance of {@link WebChromeClient}
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Unlike the WebViewClient, the chrome client is installed directly; the stored reference
        // lets goBack push titles.
        userChromeClient = client;
        super.setWebChromeClient(client);
    }

    /**
     * Host-side callbacks that mirror JsBridge.JsBridgeListener one to one.
     */
    public interface ETWebViewListener {

        /**
         * is native event
         */
        void onNativeAction(String key, String value, String name, String unionPayData);

        void onNativeMessage(String message);

        void onNativeClose();

        void onNativeState(int state);
    }

    /**
     * Reads etListener when each event arrives, so a listener set after construction still gets
     * bridge events; with none set, events are dropped.
     */
    public JsBridge.JsBridgeListener bridgeListener = new JsBridge.JsBridgeListener() {
        @Override
        public void onNativeAction(String mch_id, String appid, String order_id, String unionPayData) {
            if (etListener != null) {
                etListener.onNativeAction(mch_id, appid, order_id, unionPayData);
            }
        }

        @Override
        public void onNativeMessage(String message) {
            if (etListener != null) {
                etListener.onNativeMessage(message);
            }
        }

        @Override
        public void onNativeClose() {
            if (etListener != null) {
                etListener.onNativeClose();
            }
        }

        @Override
        public void onNativeState(int type) {
            if (etListener != null) {
                etListener.onNativeState(type);
            }
        }
    };
    public ETWebViewListener etListener;

    /**
     * 设置webView，实现javascript与native交互的监听器 native事件监听器
     */
    public void setETWebViewListener(ETWebViewListener listener) {
        etListener = listener;
    }

    /**
     * 外部设置的OnTouchListener，保存下来由内部监听器转发
     *
     * @param listener
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Only stored; internalTouchListener stays on the superclass and passes each event on to
        // it.
        touchListener = listener;
    }

    /**
     * 内部触摸监听，记录是否是用户操作，用于跳转判断，并转发给外部监听器
     */
    public View.OnTouchListener internalTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 记录触摸事件，表示用户触发了操作
                userTouched = true;
            }
            // The host's return value decides whether the touch is consumed; with no host listener
            // it is not.
            if (touchListener != null) {
                return touchListener.onTouch(v, event);
            }
            return false;
        }
    };

    public interface OnScrollChangedListener {
    }

    public void setWVOnScrollChangedListener(final RoseWebView.OnScrollChangedListener wvOnScrollChangedListener) {
    }

    /**
     * Sets whether to set WebView for Visibility
     *
     * @param isTagert 设否宿主View中有ListView要创建多个WebView
     */
    public void setNeedVisibilityForWindow(boolean isTagert) {
        // Takes effect at the next attach or detach.
        this.needVisibility = isTagert;
    }

    /**
     * 拼接用户设备信息，附加到userAgent中
     */
    public final String buildUserAgentSuffix() {
        // Builds a brace-wrapped block separated by semicolons: plain fields up to the network
        // type, then key=value pairs.
        String suid = UserSession.getOpenUid();
        String acctk = UserSession.getAcctk();
        StringBuilder ua = new StringBuilder();
        ua.append(" ssy={dbeat;");
        // If any lookup throws, the fields appended so far stay and the closing brace is still
        // added, so the result always ends with }.
        try {
            ua.append("V1.6.0" + ";");
            ua.append(ChannelUtil.getChannel(context) + ";");
            ua.append(LocationCache.getCityKey1() + ";");
            // 获取当前网络类型
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The network type field is left out when there is no active network, which moves the
            // plain fields after it one place forward.
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    ua.append(activeNetworkInfo.getTypeName() + ";");
                }
            }
            ua.append("libertyad;");
            ua.append("ebrowser;");
            ua.append("suid=" + suid + ";");
            ua.append("auth_token=" + acctk + ";");
            ua.append("device_id=" + DeviceIds.getHashedIds(getContext()));
            ua.append(";");
            //添加lon,lat,ad_code,app_key,city_code,ver_code,app_type,status_bar_h
            ua.append("lon=" + LocationCache.getLon());
            ua.append(";");
            ua.append("lat=" + LocationCache.getLat());
            ua.append(";");
            ua.append("ad_code=" + LocationCache.getAdCode());
            ua.append(";");
            ua.append("app_key=" + "YOUR_APP_KEY");
            ua.append(";");
            ua.append("city_code=" + LocationCache.getCityCode());
            ua.append(";");
            ua.append("ver_code=" + 10600);
            ua.append(";");
            ua.append("app_type=" + "dbeat");
            ua.append(";");
            // The status bar height is converted from px to dp.
            ua.append("status_bar_h=" + DensityUtils.px2dp(context, ScreenUtils.getStatusBarHeight(context)));
            ua.append(";");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ua.append("}");
        return ua.toString();
    }

    /**
     * 更新userAgent标识
     */
    public void refreshUserAgent() {
        // Rebuilds the agent for the page shown now.
        refreshUserAgent(getUrl());
    }

    /**
     * 按要加载的地址更新userAgent：用户信息只带给接口地址所在的主机
     */
    public void refreshUserAgent(String url) {
        // The session, token, device and location suffix is kept only for API hosts; any other
        // host gets the stock agent.
        getSettings().setUserAgentString(defaultUserAgent + (isAppHost(url) ? buildUserAgentSuffix() : ""));
    }

    /**
     * 地址是否在接口地址的主机上（与 DefaultInterceptor 相同的判断）
     */
    public static boolean isAppHost(String url) {
        // A null URL, or one HttpUrl.parse can't read, such as javascript: or file:, does not
        // count as an app host.
        HttpUrl page = url != null ? HttpUrl.parse(url) : null;
        return page != null && DefaultInterceptor.isApiHost(page);
    }
}
