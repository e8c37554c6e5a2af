/*
 * Binds a ConstraintLayout holding a cancel TextView and a confirm TypeFontTextView, exposing both
 * and the root as public final fields. bind looks each child up in a fixed order and, on the first
 * one absent, throws a NullPointerException naming it; otherwise it builds the binding in one
 * constructor call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import androidx.viewbinding.ViewBindings;

public final class CancelConfirmBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TypeFontTextView tvConfirm;

    public CancelConfirmBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout container,
        @NonNull TextView tvCancel,
        @NonNull TypeFontTextView tvConfirm
    ) {

        this.root = root;
        this.container = container;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static CancelConfirmBinding bind(@NonNull View rootView) {
        // Casting before any lookup means a root of the wrong type throws ClassCastException
        // before any missing-view check runs.
        ConstraintLayout root = (ConstraintLayout) rootView;

        int id;
        // A missing view breaks out to the throw below, with id naming it
        missingId: {
            // Lookups run cancel then confirm, so when both are absent the message names
            // tv_cancel.
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TypeFontTextView tvConfirm = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }


            // container is the same object as root, so changes made through either field affect
            // one view.
            ConstraintLayout container = root;

            return new CancelConfirmBinding(
                root,
                container,
                tvCancel,
                tvConfirm
            );
        }

        // id still holds the last id tried, which is the one that came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)
        ));
    }
}
