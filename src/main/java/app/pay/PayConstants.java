/*
 * String keys for payment: channel names matched by PayManager.pay, result codes, and type names
 * tagging each callback.
 */
package app.pay;

public class PayConstants {
    public static String EMPTY_STRING = "";
    public static String ALIPAY_CHANNEL = "direct_alipay";
    public static String WECHAT_CHANNEL = "direct_wx";
    public static String RESULT_SUCCESS = "9000";
    public static String RESULT_FAILURE = "4000";
    public static String RESULT_CANCELLED = "6001";
    public static String ALIPAY_TYPE_NAME = "AliPay";
    public static String WXPAY_TYPE_NAME = "WXPay";
}
