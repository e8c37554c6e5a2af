/*
 * Holds typed references to the five required child views of the dialog_edit_gift_txt layout,
 * whose root is a ConstraintLayout. inflate creates the layout and delegates to bind. bind
 * resolves the children in constructor order and throws on the first absent one, so a returned
 * instance never holds a null view.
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
import cn.lannenia.peanut.view.TypeFontTextView;

public final class EditGiftTxtBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout csContainer;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvCancel;

    /**
     * Typed as TypeFontTextView, so a plain TextView under tv_confirm fails the cast during bind.
     */
    @NonNull
    public final TypeFontTextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the arguments without checking them; the non-null guarantee comes from bind, not from
     * this constructor.
     */
    public EditGiftTxtBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout csContainer, @NonNull EditText etContent,
            @NonNull TextView tvCancel, @NonNull TypeFontTextView tvConfirm,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.csContainer = csContainer;
        this.etContent = etContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditGiftTxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditGiftTxtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching by hand below keeps the return value the
        // layout root. A true attachToParent with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.dialog_edit_gift_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditGiftTxtBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Each later lookup runs only if every earlier one succeeded, so at most one missing
            // id is ever reported.
            id = R.id.cs_container;
            ConstraintLayout csContainer = ViewBindings.findChildViewById(rootView, id);
            if (csContainer == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TypeFontTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Assumes the layout root is a ConstraintLayout; binding any other root type throws
            // ClassCastException here.
            return new EditGiftTxtBinding((ConstraintLayout) rootView, csContainer, etContent,
                    tvCancel, tvConfirm, tvTitle);
        }
        // Example: if cs_container and et_content are found but tv_cancel is missing, id is still
        // R.id.tv_cancel and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
