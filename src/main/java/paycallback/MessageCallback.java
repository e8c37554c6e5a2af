package paycallback;

/**
 * 支付结果回调：payType 是 PayConstants 的类型名，message 是提示文字，code 是渠道的结果码。
 * onMessageSent 支付成功，onMessageReceived 支付失败，onMessageFailed 支付取消；
 * onSessionClosed 是回到支付页面时仍未收到任何结果。
 */
public interface MessageCallback {
    void onMessageSent(String payType, String message, String code);

    void onMessageReceived(String payType, String message, String code);

    void onMessageFailed(String payType, String message, String code);

    void onSessionClosed(String payType);
}
