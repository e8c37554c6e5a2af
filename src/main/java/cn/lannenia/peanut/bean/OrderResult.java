/*
 * Holds the order reply fields and decides whether the order's result still needs checking. Charge
 * and status start as empty strings and the order id starts at zero.
 */
package cn.lannenia.peanut.bean;

import android.text.TextUtils;

/**
 * 获取订单返回的结果
 */
public class OrderResult {

    private String charge = "";
    private long order_id;
    private String status = "";

    public String getCharge() {
        return charge;
    }

    public long getOrderId() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns true only with a non-empty charge, a non-zero order id and a status outside the five
     * listed ones. An empty or null status passes, so charge "c" with id 7 and status "" returns
     * true.
     */
    public boolean needCheckResult() {
        return !TextUtils.isEmpty(charge)
                && order_id != 0
                && !TextUtils.equals(status, "CANCELED")
                && !TextUtils.equals(status, "FAIL")
                && !TextUtils.equals(status, "REFUNDING")
                && !TextUtils.equals(status, "REFUNDED")
                && !TextUtils.equals(status, "REFUND_FAIL");
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
