/*
 * Holds the views of layout_rare_gift_pack_desc: five RoundedImageViews, one TextView and an inner
 * ConstraintLayout under a ConstraintLayout root. inflate builds the layout and calls bind, and
 * bind can also be used alone on an inflated root. bind looks up each ID in turn and throws at the
 * first absent one, so a binding it returns has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class RareGiftPackDescBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRootView.
     */
    public final ConstraintLayout rootView;

    public final RoundedImageView closeIv;
    public final TextView contentTv;
    public final RoundedImageView descBgIv;
    public final ConstraintLayout layoutCl;
    /**
     * leftCloseIv and closeIv are separate views with separate IDs, and bind requires both.
     */
    public final RoundedImageView leftCloseIv;
    public final RoundedImageView popBgIv;
    public final RoundedImageView titleIv;

    /**
     * Stores the arguments unchanged. Five parameters share the RoundedImageView type, so
     * reordering them would still compile but would swap views.
     */
    public RareGiftPackDescBinding(ConstraintLayout rootView, RoundedImageView closeIv, TextView contentTv,
            RoundedImageView descBgIv, ConstraintLayout layoutCl, RoundedImageView leftCloseIv,
            RoundedImageView popBgIv, RoundedImageView titleIv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.contentTv = contentTv;
        this.descBgIv = descBgIv;
        this.layoutCl = layoutCl;
        this.leftCloseIv = leftCloseIv;
        this.popBgIv = popBgIv;
        this.titleIv = titleIv;
    }
    public static RareGiftPackDescBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the returned view is the layout root. It then attaches the root only
     * when attach is true, which requires a non-null parent.
     */
    public static RareGiftPackDescBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.layout_rare_gift_pack_desc, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    public static RareGiftPackDescBinding bind(View view) {
        // viewId always holds the ID of the lookup in progress. If close_iv through layout_cl are
        // found but left_close_iv is not, the exception names left_close_iv.
        int viewId = R.id.close_iv;
        RoundedImageView closeIv = ViewBindings.findChildViewById(view, R.id.close_iv);
        if (closeIv != null) {
            viewId = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(view, R.id.content_tv);
            if (contentTv != null) {
                viewId = R.id.desc_bg_iv;
                RoundedImageView descBgIv = ViewBindings.findChildViewById(view, R.id.desc_bg_iv);
                if (descBgIv != null) {
                    viewId = R.id.layout_cl;
                    ConstraintLayout layoutCl = ViewBindings.findChildViewById(view, R.id.layout_cl);
                    if (layoutCl != null) {
                        viewId = R.id.left_close_iv;
                        RoundedImageView leftCloseIv = ViewBindings.findChildViewById(view, R.id.left_close_iv);
                        if (leftCloseIv != null) {
                            viewId = R.id.pop_bg_iv;
                            RoundedImageView popBgIv = ViewBindings.findChildViewById(view, R.id.pop_bg_iv);
                            if (popBgIv != null) {
                                viewId = R.id.title_iv;
                                RoundedImageView titleIv = ViewBindings.findChildViewById(view, R.id.title_iv);
                                if (titleIv != null) {
                                    // The root must be a ConstraintLayout, otherwise the cast
                                    // throws ClassCastException.
                                    return new RareGiftPackDescBinding((ConstraintLayout) view, closeIv, contentTv, descBgIv, layoutCl, leftCloseIv, popBgIv, titleIv);
                                }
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
