/*
 * Binds the twenty required children of the layout_seat_pk_mode layout to final fields. They form
 * matching pk_blue and pk_red groups, plus seat rows, a centre section, a timer TextView and a
 * Space. inflate creates the tree and passes the root to bind, which checks the IDs strictly in
 * order, each check nested in the one before. It builds an instance only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first ID that came back null,
 * so no partial binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

/**
 * Instances come either from bind, which guarantees every field is non-null, or from the public
 * constructor, which stores whatever it is given.
 */
public final class PkSeatBinding {
    /**
     * The blue and red groups mirror each other: per side, a RoundedImageView background, a group
     * ImageView, a score TextView, a plain View and a result ImageView.
     */
    public final RoundedImageView pkBlueGroupBgIv;
    public final ImageView pkBlueGroupIv;
    public final TextView pkBlueHeartScoreTxt;
    /**
     * Typed only as View because bind looks it up without a cast; the same holds for
     * pkRedProgressV.
     */
    public final View pkBlueProgressV;
    public final ImageView pkBlueResultIv;
    public final LinearLayout pkBottomSeatLl;
    public final ImageView pkCenterImg;
    /**
     * A nested ConstraintLayout inside the root, held as a plain view reference rather than as a
     * sub-binding.
     */
    public final ConstraintLayout pkCenterSeatView;
    public final FrameLayout pkMcView;
    public final LinearLayout pkProgressParentLl;
    public final ImageView pkProgressSpaceIv;
    public final RoundedImageView pkRedGroupBgIv;
    public final ImageView pkRedGroupIv;
    public final TextView pkRedHeartScoreTxt;
    public final View pkRedProgressV;
    public final ImageView pkRedResultIv;
    public final LinearLayout pkSeatLl;
    public final Space pkSpaceView;
    public final TextView pkTimeTv;
    public final LinearLayout pkTopSeatLl;
    /**
     * Declared last but assigned first in the constructor; it is the view handed to bind, cast to
     * ConstraintLayout.
     */
    public final ConstraintLayout root;

    /**
     * Root comes first, then the other views in the same order as the fields above. bind passes
     * its arguments in this exact order, so any change to this signature must be mirrored there.
     */
    public PkSeatBinding(ConstraintLayout root, RoundedImageView pkBlueGroupBgIv, ImageView pkBlueGroupIv, TextView pkBlueHeartScoreTxt, View pkBlueProgressV, ImageView pkBlueResultIv, LinearLayout pkBottomSeatLl, ImageView pkCenterImg, ConstraintLayout pkCenterSeatView, FrameLayout pkMcView, LinearLayout pkProgressParentLl, ImageView pkProgressSpaceIv, RoundedImageView pkRedGroupBgIv, ImageView pkRedGroupIv, TextView pkRedHeartScoreTxt, View pkRedProgressV, ImageView pkRedResultIv, LinearLayout pkSeatLl, Space pkSpaceView, TextView pkTimeTv, LinearLayout pkTopSeatLl) {
        this.root = root;
        this.pkBlueGroupBgIv = pkBlueGroupBgIv;
        this.pkBlueGroupIv = pkBlueGroupIv;
        this.pkBlueHeartScoreTxt = pkBlueHeartScoreTxt;
        this.pkBlueProgressV = pkBlueProgressV;
        this.pkBlueResultIv = pkBlueResultIv;
        this.pkBottomSeatLl = pkBottomSeatLl;
        this.pkCenterImg = pkCenterImg;
        this.pkCenterSeatView = pkCenterSeatView;
        this.pkMcView = pkMcView;
        this.pkProgressParentLl = pkProgressParentLl;
        this.pkProgressSpaceIv = pkProgressSpaceIv;
        this.pkRedGroupBgIv = pkRedGroupBgIv;
        this.pkRedGroupIv = pkRedGroupIv;
        this.pkRedHeartScoreTxt = pkRedHeartScoreTxt;
        this.pkRedProgressV = pkRedProgressV;
        this.pkRedResultIv = pkRedResultIv;
        this.pkSeatLl = pkSeatLl;
        this.pkSpaceView = pkSpaceView;
        this.pkTimeTv = pkTimeTv;
        this.pkTopSeatLl = pkTopSeatLl;
    }

    /**
     * Each of the twenty lookups follows one pattern: record the ID in missingId, search under
     * view, and go deeper only if the result is non-null.
     */
    public static PkSeatBinding bind(View view) {
        // Because missingId is updated before every lookup, its value at the throw is the ID that
        // came back null, which is the first absent view in this order.
        int missingId = R.id.pk_blue_group_bg_iv;
        RoundedImageView pkBlueGroupBgIv = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.pk_blue_group_bg_iv);
        if (pkBlueGroupBgIv != null) {
            missingId = R.id.pk_blue_group_iv;
            ImageView pkBlueGroupIv = (ImageView) ViewBindings.findChildViewById(view, R.id.pk_blue_group_iv);
            if (pkBlueGroupIv != null) {
                // The IDs mix snake_case, such as pk_blue_group_iv, with camelCase, such as
                // pkBlueHeartScoreTxt. Each constant must match the ID used in the layout exactly.
                missingId = R.id.pkBlueHeartScoreTxt;
                TextView pkBlueHeartScoreTxt = (TextView) ViewBindings.findChildViewById(view, R.id.pkBlueHeartScoreTxt);
                if (pkBlueHeartScoreTxt != null) {
                    missingId = R.id.pkBlueProgressV;
                    // No cast here, so a view of any type with this ID is accepted.
                    View pkBlueProgressV = ViewBindings.findChildViewById(view, R.id.pkBlueProgressV);
                    if (pkBlueProgressV != null) {
                        missingId = R.id.pkBlueResultIv;
                        ImageView pkBlueResultIv = (ImageView) ViewBindings.findChildViewById(view, R.id.pkBlueResultIv);
                        if (pkBlueResultIv != null) {
                            missingId = R.id.pk_bottom_seat_ll;
                            LinearLayout pkBottomSeatLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pk_bottom_seat_ll);
                            if (pkBottomSeatLl != null) {
                                missingId = R.id.pk_center_img;
                                ImageView pkCenterImg = (ImageView) ViewBindings.findChildViewById(view, R.id.pk_center_img);
                                if (pkCenterImg != null) {
                                    missingId = R.id.pk_center_seat_view;
                                    // Each search covers the whole subtree under view, so later
                                    // lookups can reach views nested inside this ConstraintLayout.
                                    ConstraintLayout pkCenterSeatView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.pk_center_seat_view);
                                    if (pkCenterSeatView != null) {
                                        missingId = R.id.pk_mc_view;
                                        FrameLayout pkMcView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.pk_mc_view);
                                        if (pkMcView != null) {
                                            missingId = R.id.pk_progress_parent_ll;
                                            LinearLayout pkProgressParentLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pk_progress_parent_ll);
                                            if (pkProgressParentLl != null) {
                                                missingId = R.id.pk_progress_space_iv;
                                                ImageView pkProgressSpaceIv = (ImageView) ViewBindings.findChildViewById(view, R.id.pk_progress_space_iv);
                                                if (pkProgressSpaceIv != null) {
                                                    missingId = R.id.pk_red_group_bg_iv;
                                                    // From here the red views are checked in the same
                                                    // sequence as the blue ones: background, group
                                                    // image, score, plain View, result.
                                                    RoundedImageView pkRedGroupBgIv = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.pk_red_group_bg_iv);
                                                    if (pkRedGroupBgIv != null) {
                                                        missingId = R.id.pk_red_group_iv;
                                                        ImageView pkRedGroupIv = (ImageView) ViewBindings.findChildViewById(view, R.id.pk_red_group_iv);
                                                        if (pkRedGroupIv != null) {
                                                            missingId = R.id.pkRedHeartScoreTxt;
                                                            TextView pkRedHeartScoreTxt = (TextView) ViewBindings.findChildViewById(view, R.id.pkRedHeartScoreTxt);
                                                            if (pkRedHeartScoreTxt != null) {
                                                                missingId = R.id.pkRedProgressV;
                                                                View pkRedProgressV = ViewBindings.findChildViewById(view, R.id.pkRedProgressV);
                                                                if (pkRedProgressV != null) {
                                                                    missingId = R.id.pkRedResultIv;
                                                                    ImageView pkRedResultIv = (ImageView) ViewBindings.findChildViewById(view, R.id.pkRedResultIv);
                                                                    if (pkRedResultIv != null) {
                                                                        missingId = R.id.pk_seat_ll;
                                                                        LinearLayout pkSeatLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pk_seat_ll);
                                                                        if (pkSeatLl != null) {
                                                                            missingId = R.id.pk_space_view;
                                                                            // Cast to Space, so a different widget at this ID
                                                                            // fails with ClassCastException rather than the
                                                                            // missing-view message.
                                                                            Space pkSpaceView = (Space) ViewBindings.findChildViewById(view, R.id.pk_space_view);
                                                                            if (pkSpaceView != null) {
                                                                                missingId = R.id.pk_time_tv;
                                                                                TextView pkTimeTv = (TextView) ViewBindings.findChildViewById(view, R.id.pk_time_tv);
                                                                                if (pkTimeTv != null) {
                                                                                    missingId = R.id.pk_top_seat_ll;
                                                                                    LinearLayout pkTopSeatLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pk_top_seat_ll);
                                                                                    if (pkTopSeatLl != null) {
                                                                                        // All twenty children are non-null here; the root
                                                                                        // cast requires view to be a ConstraintLayout.
                                                                                        return new PkSeatBinding((ConstraintLayout) view, pkBlueGroupBgIv, pkBlueGroupIv, pkBlueHeartScoreTxt, pkBlueProgressV, pkBlueResultIv, pkBottomSeatLl, pkCenterImg, pkCenterSeatView, pkMcView, pkProgressParentLl, pkProgressSpaceIv, pkRedGroupBgIv, pkRedGroupIv, pkRedHeartScoreTxt, pkRedProgressV, pkRedResultIv, pkSeatLl, pkSpaceView, pkTimeTv, pkTopSeatLl);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if pk_center_img is absent, the walk stops after pk_bottom_seat_ll and
        // missingId holds pk_center_img. The remaining thirteen IDs are never searched.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PkSeatBinding inflate(LayoutInflater layoutInflater) {
        // Returns a root with no parent and no parent-derived layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static PkSeatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With false the inflater returns the layout's own root, which is what bind casts; a true
        // flag would make inflate return the parent instead.
        View root = layoutInflater.inflate(R.layout.layout_seat_pk_mode, viewGroup, false);
        // addView needs a non-null viewGroup, so attachToParent true with no parent fails here,
        // before bind runs.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout stored by the constructor.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
