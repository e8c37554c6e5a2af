// Stand-in for the one-key login SDK's result callback (see sn/a_2.java).
package xn;

public interface c_2 {
    void a(int code, String result);
}
