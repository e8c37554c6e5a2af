/*
 * Converts between dp and px using the density of the context's display metrics, or the system
 * metrics when the context is null. All the public dp-to-px names go through toPx. Screen width
 * and height are the pixel sizes from those same metrics.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp / px conversions and screen size. Every dp→px method rounds to the nearest pixel (keeping the
 * sign); a null context falls back to the system display metrics.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    private static int toPx(Context context, float dp) {
        float px = dp * metrics(context).density;
        // The cast truncates toward zero, so 0.5 is added or subtracted by sign to round half away
        // from zero. At density 2.75, 10 dp is 27.5 px and gives 28, and -10 dp gives -28.
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return toPx(context, dp);
    }

    /**
     * The int overloads widen to float, so they round the same way.
     */
    public static int dp2px(Context context, int dp) {
        return toPx(context, dp);
    }

    public static int dp2Px(Context context, float dp) {
        return toPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return toPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return toPx(context, dp);
    }

    public static int dipToPx(Context context, int dp) {
        return toPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return toPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return toPx(context, dp);
    }

    public static int dp(Context context, int dp) {
        return toPx(context, dp);
    }

    public static int getPxFromDp(Context context, float dp) {
        return toPx(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Same rounding in reverse: at density 2.75, 28 px is about 10.18 dp and gives 10.
        float dp = px / metrics(context).density;
        return (int) (dp >= 0 ? dp + 0.5f : dp - 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
