/*
 * A single shared instance polls the order endpoint after a payment and broadcasts one paid/unpaid
 * boolean to every registered listener. The public queryOrder starts attempt 0, and each answer
 * that is neither paid nor final schedules the next attempt on a main-looper Handler. A listener
 * registered after a result arrives does not receive it. Unregistering does not cancel a pending
 * retry.
 */
package app.vip

import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.lannenia.peanut.bean.OrderResult
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import request.RequestParams
import callback.ResponseCallback2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 支付完成后向服务端查询订单状态，并把结果（已支付 true / 未支付 false）通知给所有注册的 VisibilityListener。
 * SDK 回调与服务端到账之间可能有延迟，未支付时会间隔重查几次后才报告失败。
 */
class EventBusHelper private constructor() {

    /**
     * Copy-on-write lets notifyListeners iterate while a listener registers or unregisters inside
     * its callback.
     */
    private val listeners = CopyOnWriteArrayList<VisibilityListener>()
    private val handler = Handler(Looper.getMainLooper())

    /** 重复注册同一个监听者只保留一份 */
    fun register(listener: VisibilityListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: VisibilityListener) {
        listeners.remove(listener)
    }

    /**
     * 查询订单是否已支付，结果在主线程回调给监听者；orderId 为 0 时直接报告未支付。
     */
    fun queryOrder(context: Context?, orderId: Long) {
        if (orderId == 0L) {
            notifyListeners(false)
            return
        }
        queryOrder(context, orderId, 0)
    }

    private fun queryOrder(context: Context?, orderId: Long, attempt: Int) {
        val params = RequestParams.RequestParamsBuilder().build(context)
        val observable = HttpClient.getInstance()
            .get("api/auth/order/$orderId", params, JsonRequest(OrderResult::class.java))
        RequestExecutor.execute(null, observable, object : ResponseCallback2<OrderResult?>() {
            override fun onResponse(data: OrderResult?) {
                when {
                    // A null response or an unknown status matches neither branch, so it falls
                    // through to the retry.
                    data?.status == STATUS_PAID -> notifyListeners(true)
                    // 已取消、失败、退款的订单不会再变成已支付
                    data?.status in FINAL_STATUSES -> notifyListeners(false)
                    // With MAX_ATTEMPTS 3, attempts 0 and 1 schedule a retry and attempt 2 reports
                    // false, so at most three queries run about one second apart.
                    attempt + 1 < MAX_ATTEMPTS ->
                        handler.postDelayed({ queryOrder(context, orderId, attempt + 1) }, RETRY_DELAY_MS)
                    else -> notifyListeners(false)
                }
            }

            override fun onError(e: ApiException?) {
                // A request error reports unpaid at once, without retrying.
                notifyListeners(false)
            }
        })
    }

    private fun notifyListeners(paid: Boolean) {
        for (listener in listeners) {
            listener.onVisibilityChanged(paid)
        }
    }

    companion object {
        private const val STATUS_PAID = "PAID"
        private val FINAL_STATUSES = setOf("CANCELED", "FAIL", "REFUNDING", "REFUNDED", "REFUND_FAIL")
        private const val MAX_ATTEMPTS = 3
        private const val RETRY_DELAY_MS = 1000L

        /**
         * Kotlin's default synchronized lazy creates exactly one instance, even when first reached
         * from several threads.
         */
        private val sInstance by lazy { EventBusHelper() }

        @JvmStatic
        fun getInstance(): EventBusHelper = sInstance
    }
}
