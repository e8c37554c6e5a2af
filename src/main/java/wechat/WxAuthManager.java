/*
 * Starts WeChat login by sending an SDK auth request whose state tag comes back with the result.
 * The request goes through one lazily built, registered SDK API object, which is kept by a
 * double-checked singleton.
 */
package wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast2.ToastUtil;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;

/**
 * 拉起微信授权。授权结果由 wxapi.WXEntryActivity 换取 token 后以 WxAuthEvent（带回 state）发出。
 */
public class WxAuthManager {
    /** 与 WXEntryActivity 使用的 appid 一致 */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * volatile so another thread never sees a half-built instance in the double-checked
     * getInstance.
     */
    private static volatile WxAuthManager instance;

    private IWXAPI api;

    public static WxAuthManager getInstance() {
        if (instance == null) {
            synchronized (WxAuthManager.class) {
                if (instance == null) {
                    instance = new WxAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built and registered once with the application context; later calls return it and ignore
     * their context argument.
     */
    private IWXAPI getApi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    /**
     * 发起微信授权，state 会原样出现在随后的 WxAuthEvent 里，用来区分是哪个页面发起的。
     * 未安装微信时只提示，不发请求。
     */
    public void requestWxAuth(String state) {
        Context context = MainApplication.getInstance();
        IWXAPI wxApi = getApi(context);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showTextApp(context.getString(R.string.tip_wx_uninstall));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Requests the scope that allows fetching the user's profile afterwards.
        req.scope = "snsapi_userinfo";
        req.state = state;
        wxApi.sendReq(req);
    }
}
