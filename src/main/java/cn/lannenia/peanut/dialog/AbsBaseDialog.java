/*
 * Dialog base whose defaults are a theme without a background, centre gravity, a width of 70% of
 * the screen and wrap-content height. Each setContentView overload pushes gravity and size onto
 * the window. Later changes through setSize or setDialogGravity therefore apply only when
 * applyWindowParams runs again. show() does nothing when ScreenUtils reports the context
 * unavailable.
 */
package cn.lannenia.peanut.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;

import app.util.ScreenUtils;

/**
 * 隐藏默认的dialog样式，设置默认宽高和gravity
 */

public abstract class AbsBaseDialog extends Dialog {
    public int gravity = Gravity.CENTER;
    public int width = 0;
    public int height = 0;
    public Context context;

    public AbsBaseDialog(Context context) {
        this(context, R.style.no_background_dialog);
    }

    public AbsBaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        computeDefaultSize();
    }

    private void computeDefaultSize() {
        // Example: a screen width of 1080 gives 1080 × 0.7 = 756. The int cast truncates any
        // fraction.
        this.width = (int) (MainApplication.getInstance().getScreenWidth() * 0.7f);
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void applyWindowParams() {
        Window window = getWindow();
        // When there is no window the params are skipped silently.
        if (window != null) {
            window.setGravity(this.gravity);
            window.setLayout(width, height);
        }
    }

    public void setDialogGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyWindowParams();
    }

    public void setContentView(View view) {
        super.setContentView(view);
        applyWindowParams();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyWindowParams();
    }

    @Override
    public void show() {
        if (!ScreenUtils.isAvailable(context)) return;
        super.show();
    }
}
