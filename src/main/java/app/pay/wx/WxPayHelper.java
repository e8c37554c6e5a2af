/*
 * Runs one WeChat payment and turns its result into PayCallback calls. pay parses the order JSON,
 * registers the app id with the SDK, subscribes this object on EventBus and sends the pay request.
 * The result arrives later as a WxPayResultEvent on the main thread; it is mapped to success,
 * failure or cancel, and the subscription is then dropped. release needs pay to have run first,
 * because it uses wxApi.
 */
package app.pay.wx;

import android.content.Context;

import cn.ixririo.dbeat.R;
import cn.lannenia.pay.bean.WxPayDetailInfoData;
import cn.lannenia.pay.bean.WxPayResultEvent;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback2.PayCallback;
import app.pay.PayConstants;

public class WxPayHelper {
    public IWXAPI wxApi;
    public PayCallback callback;
    public Context context;

    public void pay(Context context, String dealInfo, PayCallback callback) {
        this.callback = callback;
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, null);
        // When WeChat is not installed, the callback gets a failure with code -1 and nothing else
        // runs.
        if (!wxApi.isWXAppInstalled()) {
            if (this.callback != null) {
                this.callback.onUserLeft(PayConstants.WXPAY_TYPE_NAME, context.getString(R.string.tip_wx_uninstall), String.valueOf(-1));
            }
            return;
        }
        WxPayDetailInfoData payInfo = new Gson().fromJson(dealInfo, WxPayDetailInfoData.class);
        // The parsed app id is also stored in this shared static field.
        PayConstants.EMPTY_STRING = payInfo.getApp_id();
        // 将该app注册到微信
        wxApi.registerApp(payInfo.getApp_id());

        // EventBus throws if the same subscriber registers twice, so a repeated pay call only
        // registers when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //调用微信支付
        PayReq request = payInfo.createPayReq();
        wxApi.sendReq(request);
    }

    public void release() {
        wxApi.unregisterApp();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCallBack(WxPayResultEvent event) {
        if (callback == null) {
            return;
        }
        // Code 0 is success and -1 is failure; -2 and every other code are reported as a cancel
        // with code "-2".
        switch (event.getResultCode()) {
            case 0:
                callback.onUserJoined(PayConstants.WXPAY_TYPE_NAME, context.getString(R.string.tip_pay_success), String.valueOf(0));
                break;
            case -1:
                callback.onUserLeft(PayConstants.WXPAY_TYPE_NAME, context.getString(R.string.tip_pay_failed), String.valueOf(-1));
                break;
            case -2:
                callback.onUserUpdated(PayConstants.WXPAY_TYPE_NAME, context.getString(R.string.tip_pay_cancel), String.valueOf(-2));
                break;
            default:
                callback.onUserUpdated(PayConstants.WXPAY_TYPE_NAME, context.getString(R.string.tip_pay_cancel), String.valueOf(-2));
                break;
        }
        // Unregistering here means each registration delivers a single result.
        EventBus.getDefault().unregister(this);
    }
}
