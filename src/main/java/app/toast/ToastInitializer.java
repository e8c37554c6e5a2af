package app.toast;

import android.content.Context;

import app.util.AppContextHolder;

/**
 * Sets up what the toasts need before the first one is shown: the application context that
 * ToastUtil's context-free calls build their toasts on.
 */
public final class ToastInitializer {

    private ToastInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            return;
        }
        AppContextHolder.init(context);
    }
}
