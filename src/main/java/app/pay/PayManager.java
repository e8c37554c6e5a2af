/*
 * Starts a payment through the WeChat or Alipay helper chosen by channel, receives the outcome
 * through PayCallback and forwards it to the caller's MessageCallback. Each pay call replaces
 * callback. resultReceived is cleared when a payment starts and set when any result arrives.
 * PayLifecycleCallback watches the paying activity, so returning to it without a result reports
 * onSessionClosed. Every outcome, and the destruction of that activity, calls releasePayResources,
 * which drops the SDK helpers so the next payment recreates them.
 */
package app.pay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixririo.dbeat.R;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import paycallback.MessageCallback;
import app.callback2.PayCallback;

import app.pay.wx.WxPayHelper;

public class PayManager implements PayCallback {

    /**
     * It is an inner class so it can read and set resultReceived and callback on the enclosing
     * manager.
     */
    public class PayLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        public Activity activity;
        public String pendingPayType;

        public PayLifecycleCallback(Activity activity) {
            this.activity = activity;
            // A finishing activity is never registered, so this listener gets no resume or destroy
            // calls for it.
            if (this.activity.isFinishing()) {
                return;
            }
            this.activity.getApplication().registerActivityLifecycleCallbacks(this);
        }

        public void setPendingPayType(String pendingPayType) {
            this.pendingPayType = pendingPayType;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Back on the paying page without any result: report it, except for Alipay
            if (this.activity == activity) {
                // Example: a WeChat payment with no result yet gets onSessionClosed("WXPay") on
                // the next resume. Setting resultReceived first keeps later resumes from reporting
                // it again.
                if (!resultReceived && !TextUtils.equals(pendingPayType, PayConstants.ALIPAY_TYPE_NAME)) {
                    resultReceived = true;
                    if (callback != null) {
                        callback.onSessionClosed(pendingPayType);
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the tracked activity triggers cleanup: this listener is unregistered and
            // pending SDK helpers are released.
            if (this.activity == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                EventBus.getDefault().unregister(this);
                releasePayResources();
            }
        }
    }

    public boolean resultReceived = false;
    public MessageCallback callback;
    public pay.PayManager alipayHelper;
    public IWXAPI wxApi;
    public WxPayHelper wxPayHelper;
    /**
     * Bound to the activity of the latest payment and replaced when a payment starts from another
     * activity. Later payments from the same activity only change its pending type.
     */
    public PayLifecycleCallback resumeListener;

    public static PayManager create() {
        return new PayManager();
    }

    @Override
    public void onUserJoined(String payType, String message, String code) {
        // Each result handler sets resultReceived before releasing, so a later resume does not
        // also report a closed session. onUserJoined maps to onMessageSent, onUserLeft to
        // onMessageReceived and onUserUpdated to onMessageFailed.
        resultReceived = true;
        releasePayResources();
        if (callback != null) {
            callback.onMessageSent(payType, message, code);
        }
    }

    @Override
    public void onUserLeft(String payType, String message, String code) {
        resultReceived = true;
        releasePayResources();
        if (callback != null) {
            callback.onMessageReceived(payType, message, code);
        }
    }

    @Override
    public void onUserUpdated(String payType, String message, String code) {
        resultReceived = true;
        releasePayResources();
        if (callback != null) {
            callback.onMessageFailed(payType, message, code);
        }
    }

    /**
     * Each field is nulled after release, so a repeated call does nothing and the next payment
     * builds fresh helpers.
     */
    public final void releasePayResources() {
        if (wxPayHelper != null) {
            wxPayHelper.release();
            wxPayHelper = null;
        }
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        if (alipayHelper != null) {
            alipayHelper.cancelPay();
            alipayHelper = null;
        }
    }

    public void pay(Activity activity, String jsonRequestData, String channel, MessageCallback callback) {
        // With no activity nothing happens, and the previous callback is kept.
        if (activity == null) {
            return;
        }

        this.callback = callback;

        try {
            // A channel other than the two constants starts nothing and sends no callback.
            // Exceptions from the helpers are printed and likewise not reported.
            if (PayConstants.WECHAT_CHANNEL.equals(channel)) {
                payByWechat(activity, jsonRequestData);
            } else if (PayConstants.ALIPAY_CHANNEL.equals(channel)) {
                payByAlipay(activity, jsonRequestData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets resultReceived for the new payment. For the same activity the listener is reused and
     * only its pay type changes; for another activity the old listener is unregistered first.
     */
    public final void registerResumeListener(Activity activity, String payType) {
        resultReceived = false;
        if (resumeListener == null || resumeListener.activity != activity) {
            if (resumeListener != null) {
                resumeListener.activity.getApplication().unregisterActivityLifecycleCallbacks(resumeListener);
            }
            resumeListener = new PayLifecycleCallback(activity);
        }
        resumeListener.setPendingPayType(payType);
    }

    public void payByAlipay(Activity activity, String jsonRequestData) {
        // Empty data fails at once with RESULT_FAILURE, before any listener is registered.
        if (TextUtils.isEmpty(jsonRequestData)) {
            if (callback != null) {
                callback.onMessageReceived(PayConstants.ALIPAY_TYPE_NAME, activity.getString(R.string.tip_no_jsonRequestData),
                        PayConstants.RESULT_FAILURE);
            }
            return;
        }
        if (alipayHelper == null) {
            alipayHelper = new pay.PayManager();
        }
        // The listener is registered before the helper starts, so the resume check sees
        // resultReceived false.
        registerResumeListener(activity, PayConstants.ALIPAY_TYPE_NAME);
        alipayHelper.pay(activity, jsonRequestData, this, PayConstants.ALIPAY_TYPE_NAME);
    }

    public void payByWechat(Activity activity, String jsonRequestData) {
        if (TextUtils.isEmpty(jsonRequestData)) {
            if (callback != null) {
                // For WeChat, the empty-data failure code is "-1".
                callback.onMessageReceived(PayConstants.WXPAY_TYPE_NAME, activity.getString(R.string.tip_no_jsonRequestData),
                        String.valueOf(-1));
            }
            return;
        }
        if (wxPayHelper == null) {
            wxPayHelper = new WxPayHelper();
        }
        registerResumeListener(activity, PayConstants.WXPAY_TYPE_NAME);
        // Keeping the helper's API here lets releasePayResources unregister and detach it.
        wxApi = wxPayHelper.wxApi;
        wxPayHelper.pay(activity, jsonRequestData, this);
    }
}
