// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android is served and stays on the class path for
// its resources, but its PayTask pays through the Alipay app or Alipay's servers, a billing service that can't be
// reached here). Every payment answers "cancelled" (6001): unpaid. A test may set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The resultStatus that the next payV2 answers, once (tests only); null answers cancelled. */
    public static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = nextResultStatus;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status == null ? "6001" : status);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
