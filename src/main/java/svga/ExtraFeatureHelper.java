package svga;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lannenia.work.bean.SVGADialogBean;
import com.lannenia.work.dialog.SVAGImageDialog;
import com.lannenia.work.view.SVGAView;

import java.util.LinkedList;

import anim.AnimationCallbackAdapter;

/**
 * Plays gift / entrance animations (SVGADialogBean) one after another. With a parent, each plays
 * in an SVGAView added to that parent; without one, in a full-screen SVAGImageDialog. Beans shown
 * while one is playing wait in a queue; when the queue is empty the view is hidden or the dialog
 * dismissed.
 */
public class ExtraFeatureHelper {
    private final Context context;
    private final ViewGroup parent;
    private final boolean muted;
    private final LinkedList<SVGADialogBean> queue = new LinkedList<>();
    private SVGAView svgaView;
    private SVAGImageDialog dialog;
    // The callback of the animation now playing; null when nothing plays.
    private AnimationCallbackAdapter current;

    public ExtraFeatureHelper(Context context, ViewGroup parent, boolean muted) {
        this.context = context;
        this.parent = parent;
        this.muted = muted;
    }

    public void show(SVGADialogBean bean) {
        if (bean == null) {
            return;
        }
        queue.add(bean);
        if (current == null) {
            playNext();
        }
    }

    private void playNext() {
        final SVGADialogBean bean = queue.poll();
        if (bean == null) {
            current = null;
            hide();
            return;
        }
        final AnimationCallbackAdapter callback = new AnimationCallbackAdapter() {
            @Override
            public void onAnimationEnd() {
                onPlayed(this);
            }

            @Override
            public void onAnimationCancel() {
                onPlayed(this);
            }
        };
        current = callback;
        if (parent == null) {
            if (dialog == null) {
                dialog = new SVAGImageDialog(context);
            }
            dialog.showWithCallback(bean, callback);
            dialog.setSvgaPaused(muted);
        } else {
            if (svgaView == null) {
                svgaView = new SVGAView(context);
                svgaView.setMuted(muted);
                parent.addView(svgaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            svgaView.setVisibility(View.VISIBLE);
            // SVGAView.play does nothing until the view is attached, so it runs after layout.
            final SVGAView view = svgaView;
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (current == callback && view.isAttachedToWindow()) {
                        view.play(bean, callback);
                    } else if (current == callback) {
                        onPlayed(callback);
                    }
                }
            });
        }
    }

    // End and cancel can both arrive for one animation: only the first one of the current
    // animation moves the queue on.
    private void onPlayed(AnimationCallbackAdapter callback) {
        if (callback != current) {
            return;
        }
        current = null;
        playNext();
    }

    private void hide() {
        if (svgaView != null) {
            svgaView.setVisibility(View.GONE);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Drops the waiting animations, stops the playing one and frees the view or dialog. A later
     * show starts over.
     */
    public void release() {
        queue.clear();
        current = null;
        if (svgaView != null) {
            svgaView.release();
            if (parent != null) {
                parent.removeView(svgaView);
            }
            svgaView = null;
        }
        if (dialog != null) {
            if (dialog.svgaView != null) {
                dialog.svgaView.release();
            }
            dialog.dismiss();
            dialog = null;
        }
    }
}
