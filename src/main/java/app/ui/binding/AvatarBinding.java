/*
 * Holds the ConstraintLayout root and its AvatarView so callers get typed fields instead of
 * repeated lookups. bind finds the child by R.id.avatar_view and fails fast when the layout lacks
 * it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.AvatarView;

import androidx.viewbinding.ViewBindings;

public final class AvatarBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatarView;

    public AvatarBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView) {
        this.root = root;
        this.avatarView = avatarView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarBinding bind(@NonNull View rootView) {
        // findChildViewById returns null when rootView has no view with this id, so the check
        // below reports the missing resource name rather than failing later.
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, R.id.avatar_view);
        if (avatarView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            rootView.getResources().getResourceName(R.id.avatar_view)));
        }
        // The cast runs after the lookup, so a non-ConstraintLayout root throws
        // ClassCastException.
        return new AvatarBinding((ConstraintLayout) rootView, avatarView);
    }
}
