package cn.lannenia.peanut.module.vip

/**
 * 支付失败时上报给 Bugly 的异常，message 是 PayReport.buildPayLog 拼出的支付日志。
 */
class PayException(message: String?) : Exception(message)
