/*
 * Binds the fragment_new_user_rule layout: a ConstraintLayout root with one required ImageView,
 * close_iv. inflate builds the tree and optionally adds it to a parent. bind then looks up
 * close_iv among the root's descendants and either returns the binding or throws a
 * NullPointerException naming close_iv.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * Inflated binding for {@code fragment_new_user_rule}.
 */
public final class FragmentNewUserRuleBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView closeIv;

    public FragmentNewUserRuleBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            android.widget.ImageView closeIv) {
        this.root = root;
        this.closeIv = closeIv;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return root; }

    /**
     * With a single lookup, id can only hold R.id.close_iv at the throw, so that is the only name
     * the exception message can report.
     */
    public static FragmentNewUserRuleBinding bind(View view) {
        int id;
        android.widget.ImageView closeIv = null;
        missingId: {
            id = R.id.close_iv;
            closeIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (closeIv == null) break missingId;

            return new FragmentNewUserRuleBinding(
                    (androidx.constraintlayout.widget.ConstraintLayout) view, closeIv);
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    public static FragmentNewUserRuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewUserRuleBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_user_rule, parent, false);
        // The one-argument inflate always passes false here; with the three-argument form, a true
        // flag and a null parent fail on this call.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
