/*
 * Binds an already inflated view hierarchy to typed references: two NetImageViews, a
 * ConstraintLayout Group and three TextViews under a ConstraintLayout root. There is no inflate
 * method, so the caller must inflate the layout elsewhere and pass its root to bind. bind looks up
 * each child by ID and throws at the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class FoldableContentBinding {
    public final ConstraintLayout rootView;

    public final NetImageView contentBgIv;
    /**
     * A ConstraintLayout Group is found like any child view, and setting its visibility applies to
     * the views it references.
     */
    public final Group foldView;
    public final TextView line1Tv;
    public final TextView line2Tv;
    public final NetImageView titleBgIv;
    public final TextView titleTv;

    public FoldableContentBinding(ConstraintLayout rootView, NetImageView contentBgIv, Group foldView,
            TextView line1Tv, TextView line2Tv, NetImageView titleBgIv, TextView titleTv) {
        this.rootView = rootView;
        this.contentBgIv = contentBgIv;
        this.foldView = foldView;
        this.line1Tv = line1Tv;
        this.line2Tv = line2Tv;
        this.titleBgIv = titleBgIv;
        this.titleTv = titleTv;
    }
    public static FoldableContentBinding bind(View view) {
        // viewId tracks the ID being looked up, so the exception names the first one that is
        // absent. For example, if only line2_tv is missing, the message names line2_tv and
        // title_bg_iv and title_tv are never searched.
        int viewId = R.id.content_bg_iv;
        NetImageView contentBgIv = ViewBindings.findChildViewById(view, R.id.content_bg_iv);
        if (contentBgIv != null) {
            viewId = R.id.fold_view;
            Group foldView = ViewBindings.findChildViewById(view, R.id.fold_view);
            if (foldView != null) {
                viewId = R.id.line1_tv;
                TextView line1Tv = ViewBindings.findChildViewById(view, R.id.line1_tv);
                if (line1Tv != null) {
                    viewId = R.id.line2_tv;
                    TextView line2Tv = ViewBindings.findChildViewById(view, R.id.line2_tv);
                    if (line2Tv != null) {
                        viewId = R.id.title_bg_iv;
                        NetImageView titleBgIv = ViewBindings.findChildViewById(view, R.id.title_bg_iv);
                        if (titleBgIv != null) {
                            viewId = R.id.title_tv;
                            TextView titleTv = ViewBindings.findChildViewById(view, R.id.title_tv);
                            if (titleTv != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new FoldableContentBinding((ConstraintLayout) view, contentBgIv, foldView, line1Tv, line2Tv, titleBgIv, titleTv);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public ConstraintLayout getRootView() { return rootView; }
}
