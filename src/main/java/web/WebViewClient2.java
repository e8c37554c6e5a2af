package web;

import android.webkit.WebViewClient;

/**
 * Base WebViewClient of the app's H5 screens (WebViewActivity, WebDialogFragment); RoseWebView forwards
 * onPageStarted, onPageFinished, onReceivedError and shouldOverrideUrlLoading(view, url) to it.
 */
public class WebViewClient2 extends WebViewClient {
}
