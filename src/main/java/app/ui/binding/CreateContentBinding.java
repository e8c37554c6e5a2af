/*
 * Builds a typed holder for the dialog_create_content layout: its ConstraintLayout root plus five
 * child views, four TextViews and one EditText. Both inflate overloads create the layout without
 * attaching it, add it to the parent only on request, then pass it to bind. bind looks up each id
 * in a fixed order through ChildFinder and either returns the filled binding or throws a
 * NullPointerException naming the first id that came back null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class CreateContentBinding {
    public final ConstraintLayout root;
    public final TextView cancelTv;
    public final TextView completeTv;
    public final TextView descCountTv;
    public final EditText etDescContent;
    public final TextView tvHintTitle;

    public CreateContentBinding(ConstraintLayout root, TextView cancelTv, TextView completeTv, TextView descCountTv,
            EditText etDescContent, TextView tvHintTitle) {
        this.root = root;
        this.cancelTv = cancelTv;
        this.completeTv = completeTv;
        this.descCountTv = descCountTv;
        this.etDescContent = etDescContent;
        this.tvHintTitle = tvHintTitle;
    }

    /**
     * id is reassigned before each lookup, so when a null check fails and control falls out of the
     * nesting, id still holds the id that failed. For example, if cancel_tv is found but
     * complete_tv is not, the message names complete_tv. Casting null is legal in Java, so a
     * missing view reaches its null test; a view of the wrong class instead fails at its cast with
     * ClassCastException.
     */
    public static CreateContentBinding bind(View rootView) {
        int id = R.id.cancel_tv;
        TextView cancelTv = (TextView) ChildFinder.findChildViewById(rootView, id);
        if (cancelTv != null) {
            id = R.id.complete_tv;
            TextView completeTv = (TextView) ChildFinder.findChildViewById(rootView, id);
            if (completeTv != null) {
                id = R.id.desc_count_tv;
                TextView descCountTv = (TextView) ChildFinder.findChildViewById(rootView, id);
                if (descCountTv != null) {
                    id = R.id.et_desc_content;
                    EditText etDescContent = (EditText) ChildFinder.findChildViewById(rootView, id);
                    if (etDescContent != null) {
                        id = R.id.tv_hint_title;
                        TextView tvHintTitle = (TextView) ChildFinder.findChildViewById(rootView, id);
                        if (tvHintTitle != null) {
                            // rootView itself must be a ConstraintLayout, or this cast throws
                            // after all five lookups have succeeded.
                            return new CreateContentBinding((ConstraintLayout) rootView, cancelTv, completeTv,
                                    descCountTv, etDescContent, tvHintTitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CreateContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreateContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, which is the view bind expects. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_create_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
