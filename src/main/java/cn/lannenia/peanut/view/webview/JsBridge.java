/*
 * Each @JavascriptInterface method captures its arguments in a Runnable posted to a Handler on the
 * main looper. The listener therefore runs on the main thread, after the page's call has already
 * returned. Calls the page makes one after another are queued and run in that order.
 */
package cn.lannenia.peanut.view.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The JavaScript interface RoseWebView exposes to H5 pages as "dbeat_client". Calls arrive on the
 * WebView's JS thread and are handed to the listener on the main thread.
 */
public class JsBridge {

    public interface JsBridgeListener {
        void onNativeAction(String mch_id, String appid, String order_id, String unionPayData);

        void onNativeMessage(String message);

        void onNativeClose();

        void onNativeState(int type);
    }

    private final Context context;
    private final JsBridgeListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(Context context, JsBridgeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @JavascriptInterface
    public void onNativeAction(String mch_id, String appid, String order_id, String unionPayData) {
        mainHandler.post(() -> listener.onNativeAction(mch_id, appid, order_id, unionPayData));
    }

    @JavascriptInterface
    public void onNativeMessage(String message) {
        mainHandler.post(() -> listener.onNativeMessage(message));
    }

    @JavascriptInterface
    public void onNativeClose() {
        // The method reference reads listener at post time, so a null listener throws here on the
        // JavaScript thread rather than later on the main thread.
        mainHandler.post(listener::onNativeClose);
    }

    @JavascriptInterface
    public void onNativeState(int type) {
        mainHandler.post(() -> listener.onNativeState(type));
    }
}
