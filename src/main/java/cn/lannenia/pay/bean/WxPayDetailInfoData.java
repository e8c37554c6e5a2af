/*
 * Holds the WeChat Pay parameters that Gson parses from the order response, and copies them onto
 * the SDK's PayReq in createPayReq.
 */
package cn.lannenia.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 下单接口返回的微信支付参数（charge 字段的 JSON），转成微信 SDK 的 PayReq。
 */
public class WxPayDetailInfoData {
    private String app_id;
    private String partner_id;
    private String prepay_id;
    /**
     * Gson reads the JSON key package into this field, because package is a reserved word in Java
     * and cannot be a field name.
     */
    @SerializedName("package")
    private String package_value;
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String getApp_id() {
        return app_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackage_value() {
        return package_value;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Builds a new PayReq on each call, copying each field as it is, so a missing value stays null
     * except the package value.
     */
    public PayReq createPayReq() {
        PayReq request = new PayReq();
        request.appId = app_id;
        request.partnerId = partner_id;
        request.prepayId = prepay_id;
        // 微信固定为 Sign=WXPay，服务端未给时用它
        request.packageValue = package_value != null ? package_value : "Sign=WXPay";
        request.nonceStr = nonce_str;
        request.timeStamp = timestamp;
        request.sign = sign;
        return request;
    }
}
