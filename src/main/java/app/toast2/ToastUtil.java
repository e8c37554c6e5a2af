/*
 * Static shortcuts that forward toast requests to ToastHelper, either with a caller's context or
 * with the application context held by AppContextHolder.
 */
package app.toast2;

import android.content.Context;
import android.view.View;

import app.toast.ToastHelper;

import app.util.AppContextHolder;

public class ToastUtil {

    public static void showResource(int resId) {
        ToastHelper.showResToast(AppContextHolder.getAppContext(), resId);
    }

    public static void showResourceIn(Context context, int resId) {
        ToastHelper.showResToast(context, resId);
    }

    public static void showAtView(Context context, View view, int gravity, int dx, int dy) {
        ToastHelper.showViewToast(context, view, gravity, dx, dy);
    }

    public static void showTextIn(Context context, CharSequence text) {
        // Calls toString on the text, so it must not be null, and any styling spans on it are
        // dropped before display.
        ToastHelper.showText(context, text.toString());
    }

    public static void showTextFor(Context context, String text, int duration) {
        ToastHelper.showTextDuration(context, text, duration);
    }

    public static void showTextApp(CharSequence text) {
        // As with showTextIn, the text must not be null and is shown as a plain string, here using
        // the application context.
        ToastHelper.showText(AppContextHolder.getAppContext(), text.toString());
    }
}
