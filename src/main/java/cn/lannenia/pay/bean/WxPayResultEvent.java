package cn.lannenia.pay.bean;

/**
 * 微信支付结果（BaseResp.errCode：0 成功，-1 失败，-2 取消），由支付回调页通过 EventBus 发出。
 */
public class WxPayResultEvent {
    private final int resultCode;

    public WxPayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
