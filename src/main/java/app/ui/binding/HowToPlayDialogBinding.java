/*
 * Wraps the how-to-play dialog layout: a close image, a title, a hint text and an acknowledgement
 * text view under a ConstraintLayout root. inflate creates the layout without attaching it by
 * default and passes it to bind. bind looks up the four children by id in order and either builds
 * the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * Instances come only from the constructor, and each field keeps the view that was passed in for
 * as long as the binding lives.
 */
public final class HowToPlayDialogBinding {
    public final ConstraintLayout root;

    public final ImageView closeImg;

    public final TextView hintTxt;

    public final TextView iKnowTxt;

    public final TextView titleTxt;

    public HowToPlayDialogBinding(ConstraintLayout root, ImageView closeImg, TextView hintTxt,
            TextView iKnowTxt, TextView titleTxt) {
        this.root = root;
        this.closeImg = closeImg;
        this.hintTxt = hintTxt;
        this.iKnowTxt = iKnowTxt;
        this.titleTxt = titleTxt;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HowToPlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the view is left detached, and the caller
        // adds getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HowToPlayDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached even when attach is requested, so bind always works on the
        // layout root. The parent, which must then be non-null, adds it afterwards.
        View root = inflater.inflate(R.layout.dialog_small_note_how_to_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HowToPlayDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so that the error path after the block can name the
        // view that was not found.
        missingId: {
            id = R.id.how_to_play_close_img;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.how_to_play_hint_txt;
            TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
            if (hintTxt == null) {
                break missingId;
            }

            id = R.id.how_to_play_iknow_txt;
            TextView iKnowTxt = ViewBindings.findChildViewById(rootView, id);
            if (iKnowTxt == null) {
                break missingId;
            }

            id = R.id.how_to_play_title_txt;
            TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The unchecked cast requires the
            // layout's root to be a ConstraintLayout.
            return new HowToPlayDialogBinding((ConstraintLayout) rootView, closeImg, hintTxt, iKnowTxt, titleTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
