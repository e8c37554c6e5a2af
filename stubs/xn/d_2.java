// Stand-in for the one-key login SDK's init callback (see sn/a_2.java).
package xn;

public interface d_2 {
    void a(int code, String result);
}
