/*
 * Binds the new-wish-list dialog layout: an avatar, a name, a time, a rounded background image, a
 * RecyclerView of wish types and several text views. inflate produces the view detached by
 * default, then bind looks up eight children by id and throws naming the first one absent.
 * contentLayout is not looked up. It is the root view itself, so after a successful bind the root
 * and contentLayout fields always point at the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.AvatarView;

/**
 * Each field is set once by the constructor. The binding holds references only, and changing what
 * the views show is up to the calling code.
 */
public final class NewWishListDialogBinding {
    public final ConstraintLayout root;

    public final AvatarView avatarIv;

    public final TextView hideAssistanceTv;

    /**
     * Always the same object as root when built by bind, since bind casts rootView and passes it
     * for both arguments. A write through either field affects the other.
     */
    public final ConstraintLayout contentLayout;

    public final TextView nameTv;

    public final TextView showSofaTv;

    public final TextView timeTv;

    public final RoundedImageView wishBgIv;

    public final RecyclerView wishTypeListRv;

    public final TextView wishWhatTv;

    public NewWishListDialogBinding(ConstraintLayout root, AvatarView avatarIv,
            TextView hideAssistanceTv, ConstraintLayout contentLayout, TextView nameTv,
            TextView showSofaTv, TextView timeTv, RoundedImageView wishBgIv,
            RecyclerView wishTypeListRv, TextView wishWhatTv) {
        this.root = root;
        this.avatarIv = avatarIv;
        this.hideAssistanceTv = hideAssistanceTv;
        this.contentLayout = contentLayout;
        this.nameTv = nameTv;
        this.showSofaTv = showSofaTv;
        this.timeTv = timeTv;
        this.wishBgIv = wishBgIv;
        this.wishTypeListRv = wishTypeListRv;
        this.wishWhatTv = wishWhatTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewWishListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach leaves the root without parent LayoutParams and unattached,
        // so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewWishListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached. The optional addView afterwards attaches it, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_new_wish_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewWishListDialogBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow the order of the constructor's arguments. When several views are
        // missing, the exception names the first one in this order.
        missingId: {
            id = R.id.avatar_iv;
            AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.hide_assistance_tv;
            TextView hideAssistanceTv = ViewBindings.findChildViewById(rootView, id);
            if (hideAssistanceTv == null) {
                break missingId;
            }

            // No id lookup is done here, so contentLayout can never trigger the missing-view
            // error. If the root is not a ConstraintLayout, this cast throws a ClassCastException
            // before the remaining lookups run.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.show_sofa_tv;
            TextView showSofaTv = ViewBindings.findChildViewById(rootView, id);
            if (showSofaTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.wish_bg_iv;
            RoundedImageView wishBgIv = ViewBindings.findChildViewById(rootView, id);
            if (wishBgIv == null) {
                break missingId;
            }

            id = R.id.wish_type_list_rv;
            RecyclerView wishTypeListRv = ViewBindings.findChildViewById(rootView, id);
            if (wishTypeListRv == null) {
                break missingId;
            }

            // wish_what_tv is the last required child. If it is found, every constructor argument
            // is non-null.
            id = R.id.wish_what_tv;
            TextView wishWhatTv = ViewBindings.findChildViewById(rootView, id);
            if (wishWhatTv == null) {
                break missingId;
            }

            return new NewWishListDialogBinding((ConstraintLayout) rootView, avatarIv, hideAssistanceTv, contentLayout, nameTv, showSofaTv, timeTv, wishBgIv, wishTypeListRv, wishWhatTv);
        }
        // id still holds the id whose lookup returned null. getResourceName expands it to the full
        // resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
