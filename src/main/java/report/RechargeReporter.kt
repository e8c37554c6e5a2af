/*
 * Reports payment failures in category recharge with label error, using one path per stage: a
 * payment error, a failed payment check, and a failed server payment request. Each carries the
 * order id, or the channel and goods id.
 */
package report

import app.analytics.EventSender
import app.util.JsonBuilder
import cn.lannenia.peanut.MainApplication

object RechargeReporter {
    /**
     * 上报充值支付失败埋点
     */
    fun reportPayError(orderId: Long,errorMsg:String?,extraMsg:String?){
        // Null messages are replaced with empty strings here, whereas reportPayServerError passes
        // errorMsg as given.
        val messageJson = JsonBuilder.create().put("order_id",orderId)
                .put("error_msg",errorMsg ?:"")
                .put("extra_msg",extraMsg ?:"")
                .json.toString()
        report("error","recharge/pay_error",messageJson)
    }
    /**
     * 上报充值支付校验失败埋点
     */
    fun reportPayCheckFailed(orderId: Long){
        val messageJson = JsonBuilder.create().put("order_id",orderId).json.toString()
        report("error","recharge/pay_check_fail",messageJson)
    }

    /**
     * 上报请求服务端支付出错
     */
    fun reportPayServerError(payChannel:String,goodsId:Long,errorMsg:String?){
        val messageJson = JsonBuilder.create().put("pay_channel",payChannel)
                .put("goods_id",goodsId)
                .put("error_msg",errorMsg)
                .json.toString()
        report("error","recharge/pay_server_error",messageJson)
    }

    /**
     * Fixes the category to recharge, so each public method supplies only the label, path and
     * body.
     */
    private fun report(label:String?,page:String?,messageJson:String?){
        EventSender.logError(MainApplication.getInstance(),
            label,
            "recharge",
            page,
            messageJson)
    }
}
