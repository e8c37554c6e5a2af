/*
 * Inflates or binds a gift skin panel showing a gift image over a rounded background, a hint text,
 * and a progress row made of a container, a text and a ProgressBar. inflate always ends in bind,
 * and bind fills every field or throws NullPointerException naming the first missing id. The root
 * ConstraintLayout is held twice, as rootView and as skinLayout, so both fields point at the same
 * view and changes through either affect the whole panel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;

public final class GiftSkinBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetImageView giftImg;

    @NonNull
    public final RoundedImageView giftSkinBgImg;

    @NonNull
    public final TextView skinHintTxt;

    @NonNull
    public final LinearLayout skinProgressLayout;

    @NonNull
    public final TextView skinProgressTxt;

    @NonNull
    public final ProgressBar skinProgressBar;

    @NonNull
    public final ConstraintLayout skinLayout;

    /**
     * skinLayout is the fourth parameter but is assigned last; argument order in bind follows this
     * signature, not the field order.
     */
    public GiftSkinBinding(@NonNull ConstraintLayout rootView, @NonNull NetImageView giftImg,
            @NonNull RoundedImageView giftSkinBgImg, @NonNull ConstraintLayout skinLayout,
            @NonNull TextView skinHintTxt, @NonNull LinearLayout skinProgressLayout,
            @NonNull TextView skinProgressTxt, @NonNull ProgressBar skinProgressBar) {
        this.rootView = rootView;
        this.giftImg = giftImg;
        this.giftSkinBgImg = giftSkinBgImg;
        this.skinHintTxt = skinHintTxt;
        this.skinProgressLayout = skinProgressLayout;
        this.skinProgressTxt = skinProgressTxt;
        this.skinProgressBar = skinProgressBar;
        this.skinLayout = skinLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is detached at this point; it is added to parent only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.view_gift_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftSkinBinding bind(@NonNull View rootView) {
        // On the first missing child, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.giftIv;
            NetImageView giftImg = ViewBindings.findChildViewById(rootView, id);
            if (giftImg == null) {
                break missingId;
            }

            id = R.id.giftSkinBgIv;
            RoundedImageView giftSkinBgImg = ViewBindings.findChildViewById(rootView, id);
            if (giftSkinBgImg == null) {
                break missingId;
            }

            // The root is cast rather than looked up, since findChildViewById only searches below
            // rootView; a root that is not a ConstraintLayout fails here with ClassCastException
            // before giftSkinHintTxt is checked.
            ConstraintLayout skinLayout = (ConstraintLayout) rootView;

            id = R.id.giftSkinHintTxt;
            TextView skinHintTxt = ViewBindings.findChildViewById(rootView, id);
            if (skinHintTxt == null) {
                break missingId;
            }

            id = R.id.giftSkinProgressLl;
            LinearLayout skinProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (skinProgressLayout == null) {
                break missingId;
            }

            id = R.id.giftSkinProgressTxt;
            TextView skinProgressTxt = ViewBindings.findChildViewById(rootView, id);
            if (skinProgressTxt == null) {
                break missingId;
            }

            id = R.id.giftSkinProgressbar;
            ProgressBar skinProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (skinProgressBar == null) {
                break missingId;
            }

            return new GiftSkinBinding((ConstraintLayout) rootView, giftImg, giftSkinBgImg,
                    skinLayout, skinHintTxt, skinProgressLayout, skinProgressTxt, skinProgressBar);
        }
        // Example: if only giftSkinProgressbar is missing, five views are found, id is left at
        // giftSkinProgressbar and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
