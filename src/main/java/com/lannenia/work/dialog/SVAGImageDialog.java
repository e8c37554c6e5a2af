/*
 * Shows an SVGA, video or graffiti animation in a transparent dialog sized to the screen.
 * `onCreate` builds a full-size `SVGAView` as the only content, and `showWithCallback` shows the
 * dialog and then hands the bean and callback to that view. The callback always receives an end or
 * cancel from somewhere, which lets callers chain animations.
 */
package com.lannenia.work.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lannenia.work.R;
import com.lannenia.work.bean.SVGADialogBean;
import com.lannenia.work.view.SVGAView;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import anim.AnimationCallbackAdapter;

public class SVAGImageDialog extends Dialog {
    public Context context;
    public SVGAView svgaView;


    /**
     * Forwards the flag to the view's muted state. Before the first `show`, `onCreate` has not yet
     * created the view, so the call does nothing.
     */
    public void setSvgaPaused(boolean svgaPaused) {
        if (svgaView != null) {
            svgaView.setMuted(svgaPaused);
        }
    }

    public SVAGImageDialog(Context context) {
        super(context, R.style.no_background_dialog);
        this.context = context;
    }

    public void showWithCallback(final SVGADialogBean bean, final AnimationCallbackAdapter callback) {
        // If the hosting context is no longer usable, the dialog is not shown. The callback is
        // ended at once so a caller waiting on it is not left hanging.
        if (!ScreenUtils.isContextAlive(context)) {
            if (callback != null) {
                callback.onAnimationEnd();
            }
            return;
        }
        // The first `show` runs `onCreate`, which creates `svgaView`. This is why `svgaView` is
        // only used after this line.
        super.show();
        // Posting defers `play` until the view is attached. `play` returns immediately, without
        // calling the callback, if the view is not yet attached.
        svgaView.post(new Runnable() {
            @Override
            public void run() {
                svgaView.play(bean, callback);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        svgaView = new SVGAView(context);
        setContentView(svgaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Sets the window to the full screen width and height in pixels, so the match-parent
            // view fills the whole screen.
            window.setLayout(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
        }
    }
}
