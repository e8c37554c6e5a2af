/*
 * Binds the star-info editing dialog layout: two EditText fields for a name and a description, a
 * count label beside each, a title hint, and cancel and complete text views. inflate builds the
 * layout detached unless asked to attach, then hands it to bind. bind fetches the seven children
 * by id in a fixed order. It either returns a binding with all of them non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * The binding only holds view references. It stores no text, counts or listeners, so all dialog
 * behaviour lives in the code that uses these fields.
 */
public final class EditStarInfoDialogBinding {
    public final ConstraintLayout root;

    public final TextView cancelTv;

    public final TextView completeTv;

    public final TextView descCountTv;

    /**
     * The count labels are separate TextViews with no link to the edit fields here. They change
     * only when calling code writes to them.
     */
    public final EditText descContentEt;

    public final EditText nameContentEt;

    public final TextView nameCountTv;

    public final TextView titleHintTv;

    public EditStarInfoDialogBinding(ConstraintLayout root, TextView cancelTv, TextView completeTv,
            TextView descCountTv, EditText descContentEt, EditText nameContentEt,
            TextView nameCountTv, TextView titleHintTv) {
        this.root = root;
        this.cancelTv = cancelTv;
        this.completeTv = completeTv;
        this.descCountTv = descCountTv;
        this.descContentEt = descContentEt;
        this.nameContentEt = nameContentEt;
        this.nameCountTv = nameCountTv;
        this.titleHintTv = titleHintTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditStarInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the dialog root is created without a parent's LayoutParams.
        // This suits a dialog window, which sets its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditStarInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied only after inflating detached. Because of that, bind always
        // gets the dialog's root view, and parent must be non-null when attach is requested.
        View root = inflater.inflate(R.layout.dialog_edit_star_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditStarInfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the shared error path, with
        // id still holding the id that failed.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.complete_tv;
            TextView completeTv = ViewBindings.findChildViewById(rootView, id);
            if (completeTv == null) {
                break missingId;
            }

            id = R.id.desc_count_tv;
            TextView descCountTv = ViewBindings.findChildViewById(rootView, id);
            if (descCountTv == null) {
                break missingId;
            }

            // The description field uses the et_desc_content id and the name field uses
            // et_name_content. The field names reverse that order, so the two must be matched by
            // id, not by name.
            id = R.id.et_desc_content;
            EditText descContentEt = ViewBindings.findChildViewById(rootView, id);
            if (descContentEt == null) {
                break missingId;
            }

            id = R.id.et_name_content;
            EditText nameContentEt = ViewBindings.findChildViewById(rootView, id);
            if (nameContentEt == null) {
                break missingId;
            }

            id = R.id.name_count_tv;
            TextView nameCountTv = ViewBindings.findChildViewById(rootView, id);
            if (nameCountTv == null) {
                break missingId;
            }

            id = R.id.tv_hint_title;
            TextView titleHintTv = ViewBindings.findChildViewById(rootView, id);
            if (titleHintTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout unchecked. A layout whose root is any other
            // type fails here, even when all seven children were found.
            return new EditStarInfoDialogBinding((ConstraintLayout) rootView, cancelTv, completeTv, descCountTv, descContentEt, nameContentEt, nameCountTv, titleHintTv);
        }
        // This runs only after a break, so id is always the last id looked up. For example, if
        // complete_tv is absent, the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
