/*
 * Binds the voice-room PK description dialog layout: a description text, a close image, a confirm
 * text and a title image under a ConstraintLayout root. inflate builds the layout detached by
 * default and passes it to bind. bind looks up the four children by id and throws on the first one
 * missing. contentLayout is not looked up but is taken from the root itself, so it and root always
 * refer to the same view after a successful bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class VoiceRoomPkDescDialogBinding {
    public final ConstraintLayout root;

    public final TextView descTv;

    public final ImageView pkDescCloseIv;

    public final TextView pkDescConfirmTv;

    public final ImageView pkDescTitleIv;

    /**
     * Set by bind to the same ConstraintLayout as root, so the two fields are interchangeable for
     * instances that bind creates.
     */
    public final ConstraintLayout contentLayout;

    public VoiceRoomPkDescDialogBinding(ConstraintLayout root, TextView descTv,
            ImageView pkDescCloseIv, TextView pkDescConfirmTv, ImageView pkDescTitleIv,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.descTv = descTv;
        this.pkDescCloseIv = pkDescCloseIv;
        this.pkDescConfirmTv = pkDescConfirmTv;
        this.pkDescTitleIv = pkDescTitleIv;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceRoomPkDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is left unattached and without parent LayoutParams. The caller, for example the
        // dialog showing it, must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceRoomPkDescDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached so that bind receives the layout's own root. attachToParent
        // true requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.dialog_voice_room_pk_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceRoomPkDescDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the error path after this block can report which of the
        // four children is missing.
        missingId: {
            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.pk_desc_close_iv;
            ImageView pkDescCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (pkDescCloseIv == null) {
                break missingId;
            }

            id = R.id.pk_desc_confirm_tv;
            TextView pkDescConfirmTv = ViewBindings.findChildViewById(rootView, id);
            if (pkDescConfirmTv == null) {
                break missingId;
            }

            id = R.id.pk_desc_title_iv;
            ImageView pkDescTitleIv = ViewBindings.findChildViewById(rootView, id);
            if (pkDescTitleIv == null) {
                break missingId;
            }

            // No lookup is involved, so this can never cause the missing-view error. A root that
            // is not a ConstraintLayout throws a ClassCastException here instead.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new VoiceRoomPkDescDialogBinding((ConstraintLayout) rootView, descTv, pkDescCloseIv, pkDescConfirmTv, pkDescTitleIv, contentLayout);
        }
        // id is the last id tried. For example, a missing pk_desc_title_iv makes the message end
        // with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
