/*
 * Wraps the dialog_edit_note layout in one immutable object. inflate builds the view tree with no
 * parent and passes its root to bind. bind finds six children by ID, checks them all at once and
 * stores them with the root. Callers use getRoot for the dialog content and the public fields for
 * the widgets.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * Typed references to dialog_edit_note (EditTextDialog): title, text field, letter count, cancel and
 * confirm. bind sets all of them or throws.
 */
public final class DialogEditNoteBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout csContainer;
    public final EditText etContent;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvLetterCount;
    public final TextView tvTitle;

    public DialogEditNoteBinding(ConstraintLayout rootView, ConstraintLayout csContainer, EditText etContent,
            TextView tvCancel, TextView tvConfirm, TextView tvLetterCount, TextView tvTitle) {
        this.rootView = rootView;
        this.csContainer = csContainer;
        this.etContent = etContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvLetterCount = tvLetterCount;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned view is the layout root itself, and
        // its layout_* attributes produce no LayoutParams.
        return bind(inflater.inflate(R.layout.dialog_edit_note, null, false));
    }

    @NonNull
    public static DialogEditNoteBinding bind(@NonNull View rootView) {
        ConstraintLayout csContainer = ViewBindings.findChildViewById(rootView, R.id.cs_container);
        EditText etContent = ViewBindings.findChildViewById(rootView, R.id.et_content);
        TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
        TextView tvLetterCount = ViewBindings.findChildViewById(rootView, R.id.tv_letter_count);
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        // All six lookups run before this single test, so the message does not say which view was
        // absent.
        if (csContainer == null || etContent == null || tvCancel == null || tvConfirm == null
                || tvLetterCount == null || tvTitle == null) {
            throw new NullPointerException("Missing required view in dialog_edit_note");
        }
        // The cast runs only after every child was found, so a root of another type throws
        // ClassCastException at this point.
        return new DialogEditNoteBinding((ConstraintLayout) rootView, csContainer, etContent, tvCancel, tvConfirm,
                tvLetterCount, tvTitle);
    }
}
