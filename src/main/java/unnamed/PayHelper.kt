/*
 * Runs payments through PayManager and reports outcomes through onPayResult, whose first argument
 * carries "success", "fail" or "cancel" with an empty code and message. startPay pays with a
 * charge the caller already has; createOrderAndPay first posts an order request and, once it
 * returns a charge, pays with that. Both paths funnel into dispatchPayResult, which reads the
 * isDetached flag set when the given view leaves its window. Errors from the order request go to
 * onPayError instead, after a toast.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.OrderResult
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import app.util.JsonBuilder
import paycallback.MessageCallback
import app.pay.PayManager
import report.RechargeReporter
import request.RequestParams
import callback.ResponseCallback2
import ui2.showToast
import ui2.showToastRes

/**
 * 视图脱离窗口后不再回调支付结果。
 */
class PayHelper(view: View) {

    interface PayCallback {
        fun onPayError(errorMsg: String?)

        fun onPayResult(channel: String, resultCode: String, errStr: String, orderId: Long)
    }

    /**
     * Set once and never reset, so a helper whose view has detached drops every later result even
     * if the view is attached again.
     */
    private var isDetached = false


    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // no-op
            }

            override fun onViewDetachedFromWindow(v: View) {
                // The listener removes itself, so only the first detach is observed.
                v.removeOnAttachStateChangeListener(this)
                isDetached = true
            }
        })
    }

    /**
     * 启动支付，外部只需传入 charge 和支付渠道，结果通过 [PayCallback] 返回。
     */
    fun startPay(
        activity: FragmentActivity,
        orderId: Long,
        charge: String,
        channel: String,
        callback: PayCallback?
    ) {
        // Outcome mapping: onMessageSent is success, onMessageReceived and onSessionClosed are
        // fail, and onMessageFailed is cancel; the orderId passed in is returned unchanged.
        PayManager.create().pay(activity, charge, channel, object : MessageCallback {

            override fun onMessageSent(p0: String?, p1: String?, p2: String?) {
                dispatchPayResult("success", "", "", orderId, callback)
            }

            override fun onMessageReceived(
                p0: String?,
                p1: String?,
                p2: String?
            ) {
                dispatchPayResult("fail", "", "", orderId, callback)
            }

            override fun onMessageFailed(
                p0: String?,
                p1: String?,
                p2: String?
            ) {
                dispatchPayResult(
                    "cancel",
                    "",
                    "",
                    orderId,
                    callback
                )
            }

            override fun onSessionClosed(
                p0: String?
            ) {
                dispatchPayResult("fail", "", "", orderId, callback)
            }
        })
    }

    /**
     * Private, but the nested listeners reach it, so they share this helper's detach flag. A null
     * callback makes every result silent.
     */
    private fun dispatchPayResult(
        channel: String,
        resultCode: String,
        errorMsg: String,
        orderId: Long,
        callback: PayCallback?
    ) {
        // 视图已脱离窗口时丢弃结果
        if (isDetached) return
        callback?.onPayResult(channel, resultCode, errorMsg, orderId)
    }

    /**
     * 统一处理创建订单与唤起支付的流程，调用方只需要关注回调即可拿到最终支付结果。
     */
    fun createOrderAndPay(
        activity: FragmentActivity,
        lifecycleProvider: com.trello.rxlifecycle3.LifecycleProvider<*>,
        channel: String,
        goodsId: Long,
        callback: PayCallback?
    ) {
        // No parameters are added before build; the JSON body carries the channel, the goods id
        // and a fixed quantity of 1.
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.instance)
        val requestJson = JsonBuilder.create()
            .put("channel", channel)
            .put("goods_id", goodsId)
            .put("goods_num", 1)
            .json
        val observable = HttpClient.getInstance().postJson(
            "api/auth/order",
            requestJson.toString(),
            params,
            JsonRequest(OrderResult::class.java)
        )
        // The lifecycle provider goes to RequestExecutor along with the request; OrderPayCallback
        // gets this helper so that its pay results pass through the same detach check.
        RequestExecutor.execute(
            lifecycleProvider,
            observable,
            OrderPayCallback(activity, channel, this, callback, goodsId)
        )
    }

    private class OrderPayCallback(
        private val activity: FragmentActivity,
        private val channel: String,
        private val payHelper: PayHelper,
        private val payCallback: PayCallback?,
        private val goodsId: Long
    ) : ResponseCallback2<OrderResult>() {

        /**
         * Reports the server error, then shows its message, or a generic network-error string when
         * the message is null or empty, and finally calls onPayError with the possibly null
         * message. The detach check does not apply on this path.
         */
        override fun onError(e: ApiException?) {
            super.onError(e)
            RechargeReporter.reportPayServerError(channel, goodsId, e?.message.orEmpty())
            if (!e?.message.isNullOrEmpty()) {
                showToast(e?.message)
            } else {
                showToastRes(R.string.net_request_error)
            }
            payCallback?.onPayError(e?.message)
        }

        override fun onResponse(t: OrderResult?) {
            super.onResponse(t)
            // A null order result still starts a payment, with a null charge.
            PayManager.create().pay(
                activity,
                t?.charge,
                channel,
                PayResultListener(payHelper, t, payCallback)
            )
        }

        /**
         * Uses the same outcome mapping as startPay, but the order id comes from the order
         * response and falls back to 0 when that response is null.
         */
        private class PayResultListener(
            private val payHelper: PayHelper,
            private val orderResult: OrderResult?,
            private val payCallback: PayCallback?
        ) : MessageCallback {
            override fun onMessageSent(p0: String?, p1: String?, p2: String?) {
                payHelper.dispatchPayResult(
                    "success",
                    "",
                    "",
                    orderResult?.orderId ?: 0L,
                    payCallback
                )
            }

            override fun onMessageReceived(p0: String?, p1: String?, p2: String?) {
                payHelper.dispatchPayResult(
                    "fail",
                    "",
                    "",
                    orderResult?.orderId ?: 0L,
                    payCallback
                )
            }

            override fun onMessageFailed(p0: String?, p1: String?, p2: String?) {
                payHelper.dispatchPayResult(
                    "cancel",
                    "",
                    "",
                    orderResult?.orderId ?: 0L,
                    payCallback
                )
            }

            override fun onSessionClosed(p0: String?) {
                payHelper.dispatchPayResult(
                    "fail",
                    "",
                    "",
                    orderResult?.orderId ?: 0L,
                    payCallback
                )
            }
        }
    }
}
