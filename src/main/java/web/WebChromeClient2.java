package web;

import android.webkit.WebChromeClient;

/**
 * Base WebChromeClient of the app's H5 screens (WebViewActivity, WebDialogFragment).
 */
public class WebChromeClient2 extends WebChromeClient {
}
