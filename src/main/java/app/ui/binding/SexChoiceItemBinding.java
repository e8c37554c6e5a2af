/*
 * Wraps a popup list item whose FrameLayout root holds one text view. bind casts the root, reuses
 * it as the container reference, and finds the single text child or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class SexChoiceItemBinding {
    public final FrameLayout rootLayout;

    /**
     * Same object as rootLayout, set from the root in bind rather than found by ID.
     */
    public final FrameLayout rootContainer;

    public final TextView sexTypeText;

    public SexChoiceItemBinding(FrameLayout rootLayout, FrameLayout rootContainer, TextView sexTypeText) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.sexTypeText = sexTypeText;
    }

    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static SexChoiceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SexChoiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.funny_popup_choose_sex_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SexChoiceItemBinding bind(View rootView) {
        // The cast runs first, so a root of any other class throws ClassCastException before the
        // text lookup.
        FrameLayout rootLayout = (FrameLayout) rootView;
        FrameLayout rootContainer = rootLayout;
        int id;

        missingId: {
            id = R.id.sexTypeTxt;
            TextView sexTypeText = ViewBindings.findChildViewById(rootView, id);
            if (sexTypeText == null) {
                break missingId;
            }

            return new SexChoiceItemBinding(rootLayout, rootContainer, sexTypeText);
        }
        // With only one lookup, id can only be the text view's ID when this throw is reached.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
