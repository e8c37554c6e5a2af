// Stand-in for the one-key login SDK's auth page configuration and its builder (see sn/a_2.java).
// The stand-in never shows the page, so the settings are not kept.
package yn;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Every setter on b_2 hands back the same builder so that calls can be chained, and O1 returns a
 * new c_2 that carries nothing from those calls.
 */
public class c_2 {

    public static class b_2 {
        public b_2 x2(int p0) { return this; }
        public b_2 y2(boolean p0) { return this; }
        public b_2 g2(String p0) { return this; }
        public b_2 T1(boolean p0) { return this; }
        public b_2 f2(boolean p0) { return this; }
        public b_2 n2(Drawable p0) { return this; }
        public b_2 o2(boolean p0) { return this; }
        public b_2 l2(int p0) { return this; }
        public b_2 p2(int p0) { return this; }
        public b_2 q2(int p0) { return this; }
        public b_2 m2(int p0) { return this; }
        public b_2 S1(Drawable p0) { return this; }
        public b_2 e2(Drawable p0) { return this; }
        public b_2 i2(int p0) { return this; }
        public b_2 h2(boolean p0) { return this; }
        public b_2 j2(int p0) { return this; }
        public b_2 w2(int p0) { return this; }
        public b_2 v2(int p0) { return this; }
        public b_2 Z1(int p0) { return this; }
        public b_2 c2(String p0) { return this; }
        public b_2 d2(int p0) { return this; }
        public b_2 a2(Drawable p0) { return this; }
        public b_2 b2(int p0) { return this; }
        public b_2 Q1(String p0, String p1) { return this; }
        public b_2 R1(String p0, String p1) { return this; }
        public b_2 t2(String p0, String p1, String p2, String p3, String p4) { return this; }
        public b_2 P1(int p0, int p1) { return this; }
        public b_2 s2(boolean p0) { return this; }
        public b_2 U1(boolean p0) { return this; }
        public b_2 W1(int p0, int p1) { return this; }
        public b_2 V1(int p0, int p1, int p2, int p3) { return this; }
        public b_2 X1(Drawable p0) { return this; }
        public b_2 z2(Drawable p0) { return this; }
        public b_2 k2(String p0) { return this; }
        public b_2 r2(int p0) { return this; }
        public b_2 Y1(View p0) { return this; }
        public b_2 u2(boolean p0) { return this; }

        public c_2 O1() {
            return new c_2();
        }
    }
}
