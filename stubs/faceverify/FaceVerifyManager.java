/*
 * Stand-in for the app's entry to the cloud face-liveness SDK (not served; an identity check on the device's
 * camera): no face check can run here, so every verification reports, on the main thread, that it failed.
 */
package faceverify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class FaceVerifyManager {

    /** The result of one verification. */
    public interface VerifyListener {
        void onVerifyFailed(String code);

        void onSuccess(String message);
    }

    private static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    public static FaceVerifyManager getInstance() {
        return INSTANCE;
    }

    public void verify(Activity activity, long uid, String nonce, String orderNo, String sign, String faceId,
            VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onVerifyFailed("人脸识别不可用"));
    }
}
