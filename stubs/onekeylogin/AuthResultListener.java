// Stand-in for a listener of the one-key login SDK (see sn/a_2.java).
package onekeylogin;

public interface AuthResultListener {
    void onAuthResult(int code, String result);
}
