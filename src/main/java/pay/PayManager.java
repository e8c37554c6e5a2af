/*
 * Runs an Alipay order payment off the main thread and reports its outcome to a PayCallback. pay
 * creates a PayAsyncTask and executes it with the order string; doInBackground calls the SDK's
 * payV2, and onPostExecute maps the returned status to one of three callback methods with a
 * localized message. payTask holds the most recent task so cancelPay can stop it; calling pay
 * again replaces that reference without cancelling the earlier task.
 */
package pay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.callback2.PayCallback;
import app.pay.PayConstants;

import cn.ixririo.dbeat.R;
import cn.lannenia.pay.bean.PayResult;

import com.alipay.sdk.app.PayTask;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayManager {

    /**
     * Most recent task started by pay; null before the first payment and after cancelPay.
     */
    public PayAsyncTask payTask;

    public static class PayAsyncTask extends AsyncTask<String, String, Map<String, String>> {

        public PayCallback callback;
        /**
         * The activity is held weakly; if it has been collected before the background step runs,
         * no payment is started and null is returned.
         */
        public WeakReference<Activity> activityRef;
        public String orderNo;
        private final Context appContext;

        public PayAsyncTask(Activity activity, PayCallback listener, String orderNo) {
            super();
            this.orderNo = orderNo;
            // The application context is taken at construction so result messages can still be
            // resolved after the activity is gone.
            this.appContext = activity.getApplicationContext();
            this.activityRef = new WeakReference<>(activity);
            this.callback = listener;
        }

        @Override
        public Map<String, String> doInBackground(String... strings) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            PayTask alipay = new PayTask(activity);
            // strings[0] is the order string given to execute; the call blocks this background
            // thread until the payment flow returns its result map.
            return alipay.payV2(strings[0], true);
        }

        public final void cancelIfRunning() {
            if (!isCancelled()) {
                cancel(true);
            }
        }

        @Override
        public void onPostExecute(Map<String, String> map) {
            PayResult result = new PayResult(map);
            // Success goes to onUserJoined, cancellation to onUserUpdated, failure to onUserLeft;
            // any other status, such as an unrecognised code, is reported the same way as a
            // cancellation.
            if (TextUtils.equals(result.getResultStatus(), PayConstants.RESULT_SUCCESS)) {
                //支付成功
                callback.onUserJoined(orderNo, appContext.getString(R.string.tip_pay_success), PayConstants.RESULT_SUCCESS);
            } else if (TextUtils.equals(result.getResultStatus(), PayConstants.RESULT_CANCELLED)) {
                //支付取消
                callback.onUserUpdated(orderNo, appContext.getString(R.string.tip_pay_cancel), PayConstants.RESULT_CANCELLED);
            } else if (TextUtils.equals(result.getResultStatus(), PayConstants.RESULT_FAILURE)) {
                //支付失败
                callback.onUserLeft(orderNo, appContext.getString(R.string.tip_pay_failed), PayConstants.RESULT_FAILURE);
            } else {
                //取消
                callback.onUserUpdated(orderNo, appContext.getString(R.string.tip_pay_cancel), PayConstants.RESULT_CANCELLED);
            }
            // After the callback has run, the task is marked cancelled unless it already is.
            cancelIfRunning();
        }
    }

    public void pay(Activity activity, String order_string, PayCallback callback, String order_no) {
        payTask = new PayAsyncTask(activity, callback, order_no);
        payTask.execute(order_string);
    }
    public void cancelPay() {
        if (payTask != null) {
            // Cancelling with interrupt means AsyncTask skips onPostExecute, so no result reaches
            // the callback for this task.
            payTask.cancel(true);
            payTask = null;
        }
    }
}
