/*
 * Holds one eagerly created singleton whose openWechat launches the WeChat app: each call builds a
 * new SDK API object from the application context with the app id shared with WxAuthManager, then
 * asks it to open the app.
 */
package wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppContextHolder;

/** Opens the WeChat app through the WeChat SDK. */
public final class WechatHelper {

    private static final WechatHelper INSTANCE = new WechatHelper();

    private WechatHelper() {
    }

    public static WechatHelper getInstance() {
        return INSTANCE;
    }

    public void openWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getAppContext(), WxAuthManager.APP_ID, true);
        api.openWXApp();
    }
}
