/*
 * Routed activity that shows a URL in a DbeatWebView through WebViewHelper. onCreate reads the URL
 * from an extra or the intent data, sets layout flags from substrings in it, stores the parsed URL
 * in WebViewHelper.currentUrlInfo, and then builds the views and the helper. Lifecycle,
 * permission, activity-result and back events are passed on to the helper. The title bar is hidden
 * when the URL contains the full-screen parameter, and this is checked again each time a page
 * finishes loading.
 */
package cn.lannenia.peanut.webview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.webview.DbeatWebView;
import cn.lannenia.utils.ActivityUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lannenia.base.activity.BaseActivity;
import com.lannenia.base.view.IconButtonTextView;

import urlutil.UrlUtils;

import webutil.WebViewUtils;

@Route(path = "/web/activity")
@SuppressLint("NewApi")
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    public DbeatWebView webView;
    public TextView titleView;
    public LinearLayout noDataLayout;
    public ValueAnimator titleAnimator;
    public WebViewHelper webViewHelper;
    /**
     * A plain substring match, so the flag is set wherever this text appears in the URL.
     */
    public final String fullScreenParam = "is_full_screen=1";
    public String webTitle = "", webUrl = "";
    public boolean fullScreen = false;
    //地址含 color=1 时切换返回按钮样式
    public boolean colorStyle = false;
    //地址是否含 style=1
    public boolean barStyle = false;
    /**
     * Static, so every instance shares it and the last parsed URL sets it; it is 0 when the
     * parameter is missing or not numeric.
     */
    public static int floatViewClose;

    @Override
    public boolean darkStatusBarText() {
        // Status-bar text is dark unless the URL contains style=1.
        return !barStyle;
    }

    @Override
    public boolean immersiveStatusBar() {
        return true;
    }

    @Override
    public boolean fitsSystemWindows() {
        // In full screen the content is not inset for the system bars.
        return !fullScreen;
    }

    public final Gson gson = (new GsonBuilder()).disableHtmlEscaping().create();

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must run before UrlUtils.parse, because this is where webUrl is set.
        parseIntentParams();
        WebViewHelper.currentUrlInfo = UrlUtils.parse(webUrl);
        setContentView(R.layout.activity_webview);
        ActivityUtils.setup(this);
        initViews();
        // The helper is created inside initViews, so its onCreate has to come after it.
        webViewHelper.onCreate();
    }

    public final void parseIntentParams() {
        webTitle = getIntent().getStringExtra("webTitle");
        if (TextUtils.isEmpty(webTitle)) {
            webTitle = "";
        }
        webUrl = getIntent().getStringExtra("webUrl");
        // The extra wins; the data Uri is used only when the extra is absent, so an empty extra
        // doesn't fall back to it and the activity finishes.
        if (webUrl == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                webUrl = uri.toString();
            }
        }
        if (TextUtils.isEmpty(webUrl)) {
            this.finish();
            return;
        }
        if (!TextUtils.isEmpty(webUrl)) {
            if (webUrl.contains(fullScreenParam)) {
                fullScreen = true;
            }
            // Substring checks, so text such as "xcolor=10" also sets the flag.
            colorStyle = webUrl.contains("color=1");
            barStyle = webUrl.contains("style=1");

            Uri uri = Uri.parse(webUrl);
            String floatViewType = uri.getQueryParameter("float_view_close");
            if (!TextUtils.isEmpty(floatViewType)) {
                try {
                    // e.g. float_view_close=2 gives 2, and "abc" gives 0.
                    floatViewClose = Integer.parseInt(floatViewType);
                } catch (NumberFormatException e) {
                    floatViewClose = 0;
                }
            } else floatViewClose = 0;
        }
    }

    public final void initViews() {
        ViewGroup titleLayout = (ViewGroup) findViewById(R.id.include_title_bar);
        IconButtonTextView backBtn = (IconButtonTextView) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(this);
        // Full screen hides the title bar; otherwise the back button uses type 3 when color=1 is
        // present and type 1 when it isn't.
        if (fullScreen) {
            titleLayout.setVisibility(View.GONE);
        } else {
            if (!colorStyle) {
                backBtn.setButtonType(1);
            } else {
                backBtn.setButtonType(3);
            }
            titleLayout.setVisibility(View.VISIBLE);
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(webTitle);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        noDataLayout.setOnClickListener(this);
        webView = (DbeatWebView) findViewById(R.id.webView1);
        webViewHelper = new WebViewHelper(this, this, webView, new WebViewHelper.Callback() {

            @Override
            public void onPageStarted() {
                // titleAnimator is assigned only after loadUrl is called, so the null check covers
                // a page start reported before then; each page start restarts it from the
                // beginning.
                if (titleAnimator != null) {
                    titleAnimator.cancel();
                    titleAnimator.start();
                }
            }

            @Override
            public void onLoadError() {
                noDataLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(int newProgress) {
            }

            @Override
            public void onReceivedTitle(String title) {

                webTitle = title;
                titleView.setText(webTitle);
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onPageFinished(String url) {
                titleAnimator.cancel();
                // Title-bar visibility is decided again for each finished URL, so moving to a page
                // without the full-screen parameter shows the bar again.
                if (TextUtils.isEmpty(url)) return;
                if (url.contains(fullScreenParam)) {
                    ViewGroup titleLayout = (ViewGroup) findViewById(R.id.include_title_bar);
                    if (titleLayout != null) {
                        titleLayout.setVisibility(View.GONE);
                    }
                } else {
                    ViewGroup titleLayout = (ViewGroup) findViewById(R.id.include_title_bar);
                    if (titleLayout != null) {
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // setup comes before the first load.
        webViewHelper.setup(webUrl, false);
        webViewHelper.loadUrl(webUrl);
        // A 3-second eased run from 0 to 1, cancelled when a page finishes and restarted when a
        // page starts.
        titleAnimator = ValueAnimator.ofFloat(0f, 1f);
        titleAnimator.setDuration(3000);
        titleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        titleAnimator.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        webViewHelper.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Back goes to the helper; tapping the no-data layout hides it and reloads the starting
        // webUrl, not the last page visited.
        switch (v.getId()) {
            case R.id.btn_back:
                webViewHelper.handleBack();
                break;
            case R.id.ll_nodata:
                noDataLayout.setVisibility(View.GONE);
                webViewHelper.loadUrl(webUrl);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The helper is torn down before super; webView is then cleared so that onResume skips
        // resuming it.
        webViewHelper.onDestroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webViewHelper.onResume();
        if (webView != null) {
            WebViewUtils.resumeWebView(webView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        webViewHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is consumed when the helper reports that it handled back; otherwise the
            // default Activity behaviour runs.
            if (webViewHelper.handleBack()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
