/*
 * Binds the seven required children of the room_pk_3d_dialog_waitting_invite layout to final
 * fields: a RoundedImageView, four TextViews and two ImageViews. inflate builds the tree and
 * passes its root to bind. bind searches for each ID in a fixed nested order and returns a
 * complete instance, or throws a NullPointerException naming the first ID not found. The instance
 * keeps no state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class PkWaitingInviteBinding {
    /**
     * Every field is final and non-null when built by bind; the constructor stores its arguments
     * without checks.
     */
    public final ConstraintLayout root;
    public final RoundedImageView coverIv;
    public final TextView descTv;
    public final TextView nameTv;
    public final TextView pkBackgroundWaitTv;
    public final TextView pkGiveUpTxt;
    public final ImageView pkWaitBgIv;
    public final ImageView pkWaitTitleIv;

    public PkWaitingInviteBinding(ConstraintLayout root, RoundedImageView coverIv, TextView descTv, TextView nameTv, TextView pkBackgroundWaitTv, TextView pkGiveUpTxt, ImageView pkWaitBgIv, ImageView pkWaitTitleIv) {
        this.root = root;
        this.coverIv = coverIv;
        this.descTv = descTv;
        this.nameTv = nameTv;
        this.pkBackgroundWaitTv = pkBackgroundWaitTv;
        this.pkGiveUpTxt = pkGiveUpTxt;
        this.pkWaitBgIv = pkWaitBgIv;
        this.pkWaitTitleIv = pkWaitTitleIv;
    }

    public static PkWaitingInviteBinding bind(View view) {
        // Lookups run cover_iv, desc_tv, name_tv, pk_background_wait_tv, pkGiveUpTxt, pkWaitBgIv,
        // pkWaitTitleIv. Each ID goes into missingId just before its search.
        int missingId = R.id.cover_iv;
        // Cast to RoundedImageView, so a view of another type under cover_iv throws
        // ClassCastException instead of the missing-view error.
        RoundedImageView coverIv = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.cover_iv);
        if (coverIv != null) {
            missingId = R.id.desc_tv;
            TextView descTv = (TextView) ViewBindings.findChildViewById(view, R.id.desc_tv);
            if (descTv != null) {
                missingId = R.id.name_tv;
                TextView nameTv = (TextView) ViewBindings.findChildViewById(view, R.id.name_tv);
                if (nameTv != null) {
                    missingId = R.id.pk_background_wait_tv;
                    TextView pkBackgroundWaitTv = (TextView) ViewBindings.findChildViewById(view, R.id.pk_background_wait_tv);
                    if (pkBackgroundWaitTv != null) {
                        missingId = R.id.pkGiveUpTxt;
                        TextView pkGiveUpTxt = (TextView) ViewBindings.findChildViewById(view, R.id.pkGiveUpTxt);
                        if (pkGiveUpTxt != null) {
                            missingId = R.id.pkWaitBgIv;
                            ImageView pkWaitBgIv = (ImageView) ViewBindings.findChildViewById(view, R.id.pkWaitBgIv);
                            if (pkWaitBgIv != null) {
                                missingId = R.id.pkWaitTitleIv;
                                ImageView pkWaitTitleIv = (ImageView) ViewBindings.findChildViewById(view, R.id.pkWaitTitleIv);
                                if (pkWaitTitleIv != null) {
                                    // Only reached once all seven lookups succeed; the given view
                                    // must be a ConstraintLayout.
                                    return new PkWaitingInviteBinding((ConstraintLayout) view, coverIv, descTv, nameTv, pkBackgroundWaitTv, pkGiveUpTxt, pkWaitBgIv, pkWaitTitleIv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If name_tv is absent, for instance, missingId holds name_tv and the four later IDs are
        // skipped. The message then gives its full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PkWaitingInviteBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, nothing is attached and no parent layout parameters are applied.
        return inflate(layoutInflater, null, false);
    }

    public static PkWaitingInviteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The false flag keeps the returned view the layout root. Attaching happens only through
        // addView below, which requires viewGroup to be non-null.
        View root = layoutInflater.inflate(R.layout.room_pk_3d_dialog_waitting_invite, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
