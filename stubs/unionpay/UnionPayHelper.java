// Stand-in for the UnionPay (银联) payment SDK helper, which no registry serves: every payment answers "cancel".
package unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UnionPayHelper {
    public static final String EXTRA_PAY_RESULT = "pay_result";
    public static final String RESULT_CANCEL = "cancel";

    private static UnionPayHelper instance;

    private String lastResult;

    public static synchronized UnionPayHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UnionPayHelper();
        }
        return instance;
    }

    /** No UnionPay client here: the payment is answered as cancelled and the activity closes. */
    public void handleIntent(Intent intent, Activity activity) {
        lastResult = RESULT_CANCEL;
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_PAY_RESULT, RESULT_CANCEL));
        activity.finish();
    }

    /** Reads pay_result from the returned data; missing data counts as cancel. */
    public void handleResult(Intent data) {
        String result = data != null ? data.getStringExtra(EXTRA_PAY_RESULT) : null;
        lastResult = result != null ? result : RESULT_CANCEL;
    }

    public String getLastResult() {
        return lastResult;
    }
}
