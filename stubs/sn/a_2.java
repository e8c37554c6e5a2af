// Stand-in for the carrier one-key login SDK (a sign-in service that can't be had here), under the short
// names the app calls. It is never available: every request answers with UNAVAILABLE, so the app falls
// back to its phone-number login as it does when the SDK fails.
package sn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import onekeylogin.AuthActionListener;
import onekeylogin.AuthPageListener;
import onekeylogin.AuthResultListener;

public class a_2 {

    /** Failure code reported for every request. */
    public static final int UNAVAILABLE = 1023;
    public static final String UNAVAILABLE_MESSAGE = "one-key login is not available";

    private static final a_2 INSTANCE = new a_2();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static a_2 b() {
        return INSTANCE;
    }

    /** init */
    public void d(Context context, String appId, xn.d_2 listener) {
        handler.post(() -> listener.a(UNAVAILABLE, UNAVAILABLE_MESSAGE));
    }

    /** pre-fetch of the phone number; its result goes to the callback */
    public void c(xn.c_2 callback) {
        handler.post(() -> callback.a(UNAVAILABLE, UNAVAILABLE_MESSAGE));
    }

    /** open the auth page */
    public void e(boolean isLogin, AuthPageListener pageListener, AuthResultListener resultListener) {
        handler.post(() -> pageListener.onAuthPageResult(UNAVAILABLE, UNAVAILABLE_MESSAGE));
    }

    public void g(AuthActionListener listener) {
    }

    public void h(yn.c_2 config) {
    }

    public void i(boolean enabled) {
    }

    public void j(int timeoutSeconds) {
    }

    public void a() {
    }

    public void f() {
    }

    public void k() {
    }
}
