/*
 * Static toast helpers: the text, resource and custom-view entry points all end in
 * showToastInternal. That method builds a Toast on the application context, applies gravity unless
 * it is -1, and passes the toast to showToast. showToast runs ToastInitializer once, tracked by
 * the static isInit flag, before the first toast is shown.
 */
package app.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public class ToastHelper {
    public static boolean isInit;

    public static void init(Context appContext) {
        ToastInitializer.initialize(appContext);
        isInit = true;
    }

    /**
     * 显示字符串资源
     *
     * @param context 上下文
     * @param resId   字符串Id
     */
    public static void showResToast(Context context, int resId) {
        try {
            // A failed resource lookup is caught and printed, so a bad id shows nothing.
            showText(context, context.getResources().getString(resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示View资源
     *
     * @param context 上下文
     * @param view 自定义的View
     */
    public static void showViewToast(Context context, View view, int gravity, int x, int y) {
        showViewToastAt(context, view, gravity, x, y, 0);
    }

    /**
     * @param duration {@link Toast#LENGTH_LONG, #Toast#LENGTH_SHORT}
     */
    public static void showViewToastAt(Context context, View view,
                                       int gravity, int x, int y, int duration) {
        // Passing an empty message makes showToastInternal use the custom view.
        showToastInternal(context, "", view, gravity, x, y, duration);
    }

    public static void showToast(Context context, Toast toast) {
        if (context == null) {
            return;
        }
        if (!isInit) {
            init(context);
        }
        toast.show();
    }

    public static void showText(Context context, String text) {
        try {
            // -1：不设置显示位置
            showTextDuration(context, text, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int goes on as gravity, with zero offsets and a duration of 0, which is
     * Toast.LENGTH_SHORT.
     */
    public static void showTextDuration(Context context, String text, int gravity) {
        showTextAt(context, text, gravity, 0, 0);
    }

    /**
     * @param msg    Toast显示内容
     * @param gravit Toast显示位置
     * @param xOffset Toast位置X轴偏移量
     * @param yOffset Toast位置Y轴偏移量
     */
    public static void showTextAt(Context context, String msg, int gravit, int xOffset, int yOffset) {
        showToastInternal(context, msg, null, gravit, xOffset, yOffset, 0);
    }

    /**
     * @param duration {@link Toast#LENGTH_LONG, #Toast#LENGTH_SHORT}
     */
    public static void showToastInternal(Context context, String msg, View customView, int gravity, int xOffset, int yOffset, int duration) {
        if (context == null) {
            return;
        }
        try {
            // With no text and no view nothing is shown. When both are given, the text wins and
            // the view is ignored.
            if (TextUtils.isEmpty(msg) && customView == null) {
                return;
            }
            Context appContext = context.getApplicationContext();
            // The empty initial text is replaced below by msg, or the toast is given the custom
            // view instead.
            Toast sToast = Toast.makeText(appContext, "", duration);
            if (!TextUtils.isEmpty(msg)) {
                sToast.setText(msg);
            } else if (customView != null) {
                sToast.setView(customView);
            }
            // Without gravity, the toast keeps its default position and the offsets are not used.
            if (gravity != -1) {
                sToast.setGravity(gravity, xOffset, yOffset);
            }
            showToast(context, sToast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
