/*
 * Binds the views of the dialog_adolescent_hint layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by ID in a fixed order and throws if any is absent. The
 * resulting object holds only final references and no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class AdolescentHintBinding {
    /**
     * The root is the same view passed to bind, cast to ConstraintLayout. Each other field is a
     * child found beneath it, and none is null once bind has succeeded.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout contentCl;
    public final TextView enterTv;
    public final TypeFontTextView gotTv;
    public final TextView hintTv;

    public AdolescentHintBinding(ConstraintLayout root, ConstraintLayout contentCl, TextView enterTv, TypeFontTextView gotTv, TextView hintTv) {
        this.root = root;
        this.contentCl = contentCl;
        this.enterTv = enterTv;
        this.gotTv = gotTv;
        this.hintTv = hintTv;
    }

    public static AdolescentHintBinding bind(View view) {
        // missingId always holds the ID about to be looked up, so when a lookup returns null the
        // fall-through below names exactly that view. For example, if content_cl and enter_tv are
        // found but got_tv is not, the message names got_tv.
        int missingId = R.id.content_cl;
        ConstraintLayout contentCl = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_cl);
        if (contentCl != null) {
            missingId = R.id.enter_tv;
            TextView enterTv = (TextView) ViewBindings.findChildViewById(view, R.id.enter_tv);
            if (enterTv != null) {
                missingId = R.id.got_tv;
                TypeFontTextView gotTv = (TypeFontTextView) ViewBindings.findChildViewById(view, R.id.got_tv);
                if (gotTv != null) {
                    missingId = R.id.hint_tv;
                    TextView hintTv = (TextView) ViewBindings.findChildViewById(view, R.id.hint_tv);
                    if (hintTv != null) {
                        // Reached only when all four lookups succeeded; casting the root throws
                        // ClassCastException if the view passed in is not a ConstraintLayout.
                        return new AdolescentHintBinding((ConstraintLayout) view, contentCl, enterTv, gotTv, hintTv);
                    }
                }
            }
        }
        // Turns the numeric ID into its full resource name so the exception message is readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static AdolescentHintBinding inflate(LayoutInflater layoutInflater) {
        // Creates a view with no parent, so nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static AdolescentHintBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while a given parent still supplies
        // layout parameters. Attaching is done just below only on request, so attachToParent true
        // requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.dialog_adolescent_hint, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
