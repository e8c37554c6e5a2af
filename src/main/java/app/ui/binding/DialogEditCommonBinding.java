/*
 * Gathers the views of the common edit dialog layout into one object. Callers either inflate the
 * layout or pass an existing root to bind, which resolves five required children in a fixed order.
 * If any child is missing, no object is built and a NullPointerException names the first missing
 * id. The root itself is not looked up. It is cast to ConstraintLayout and stored as root,
 * separate from the clContainer child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class DialogEditCommonBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clContainer;

    public final EditText etContent;

    public final TextView tvCancel;

    public final TypeFontTextView tvConfirm;

    public final TextView tvTitle;

    public DialogEditCommonBinding(ConstraintLayout root, ConstraintLayout clContainer,
            EditText etContent, TextView tvCancel, TypeFontTextView tvConfirm,
            TextView tvTitle) {
        this.root = root;
        this.clContainer = clContainer;
        this.etContent = etContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogEditCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true with a null parent, the addView call below throws after inflation
     * has already happened.
     */
    public static DialogEditCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogEditCommonBinding bind(View rootView) {
        int id;
        // Every lookup that finds nothing breaks out of this block. Falling through to the end is
        // the only way a binding is returned.
        missingId:
        {
            id = R.id.cl_container;
            final ConstraintLayout clContainer = (ConstraintLayout) ChildFinder.find(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.et_content;
            final EditText etContent = (EditText) ChildFinder.find(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            final TextView tvCancel = (TextView) ChildFinder.find(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            // A view found under tv_confirm that is not a TypeFontTextView causes a
            // ClassCastException here, not the missing-view error.
            final TypeFontTextView tvConfirm = (TypeFontTextView) ChildFinder.find(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            final TextView tvTitle = (TextView) ChildFinder.find(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws after every child
            // has been found.
            return new DialogEditCommonBinding((ConstraintLayout) rootView, clContainer, etContent, tvCancel,
                    tvConfirm, tvTitle);
        }
        // Only the first gap is reported. If both et_content and tv_title are missing, the message
        // names et_content alone.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
