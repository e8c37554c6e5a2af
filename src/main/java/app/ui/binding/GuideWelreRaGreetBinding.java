/*
 * Binds the views of one inflated layout to typed final fields. bind looks up each required child
 * by id under the given root and stops at the first one that is absent, throwing a
 * NullPointerException that names it; otherwise it builds the holder in a single constructor call.
 * inflate creates the layout from R.layout.guide_small_note_greet, adds it to parent itself when
 * asked, and then calls bind, so both entry points end in the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class GuideWelreRaGreetBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View csRoot;
    /**
     * guideLineHintLayout, welreRaGainTxt and welreRaGreetTxt hold the views with ids
     * guide_line_hint_cl, small_note_gain_txt and small_note_greet_txt.
     */
    @NonNull
    public final ConstraintLayout guideLineHintLayout;
    @NonNull
    public final TextView guideTitleTxt;
    @NonNull
    public final TextView welreRaGainTxt;
    @NonNull
    public final TextView welreRaGreetTxt;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * bind passes the same cast root view as both root and rootLayout, so after bind the two
     * fields name one ConstraintLayout.
     */
    public GuideWelreRaGreetBinding(@NonNull ConstraintLayout root, @NonNull View csRoot, @NonNull ConstraintLayout guideLineHintLayout, @NonNull TextView guideTitleTxt, @NonNull TextView welreRaGainTxt, @NonNull TextView welreRaGreetTxt, @NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.root = root;
        this.csRoot = csRoot;
        this.guideLineHintLayout = guideLineHintLayout;
        this.guideTitleTxt = guideTitleTxt;
        this.welreRaGainTxt = welreRaGainTxt;
        this.welreRaGreetTxt = welreRaGreetTxt;
    }

    @NonNull
    public static GuideWelreRaGreetBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below with id still set
        // to that view, so only the first absent view in this order is reported.
        missingId: {
            id = R.id.cs_root;
            View csRoot = ViewBindings.findChildViewById(rootView, R.id.cs_root);
            if (csRoot == null) {
                break missingId;
            }

            id = R.id.guide_line_hint_cl;
            ConstraintLayout guideLineHintLayout = ViewBindings.findChildViewById(rootView, R.id.guide_line_hint_cl);
            if (guideLineHintLayout == null) {
                break missingId;
            }

            id = R.id.guide_title_txt;
            TextView guideTitleTxt = ViewBindings.findChildViewById(rootView, R.id.guide_title_txt);
            if (guideTitleTxt == null) {
                break missingId;
            }

            id = R.id.small_note_gain_txt;
            TextView welreRaGainTxt = ViewBindings.findChildViewById(rootView, R.id.small_note_gain_txt);
            if (welreRaGainTxt == null) {
                break missingId;
            }

            id = R.id.small_note_greet_txt;
            TextView welreRaGreetTxt = ViewBindings.findChildViewById(rootView, R.id.small_note_greet_txt);
            if (welreRaGreetTxt == null) {
                break missingId;
            }

            // The cast runs only after every child was found, so a root that is not a
            // ConstraintLayout fails with ClassCastException, not with the missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new GuideWelreRaGreetBinding(rootLayout, csRoot, guideLineHintLayout, guideTitleTxt,
                    welreRaGainTxt, welreRaGreetTxt, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull

    public static GuideWelreRaGreetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout's own root rather than parent,
        // which is what bind needs; parent still supplies layout params, and the view is added by
        // hand just after.
        @NonNull View root = inflater.inflate(R.layout.guide_small_note_greet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
