package cn.lannenia.peanut.module.vip

/**
 * 用户取消支付时上报给 Bugly 的异常。
 */
class PayCancelException : Exception("pay cancel")
