/*
 * Wraps the six child views of R.layout.dialog_open_red_packet, plus its ConstraintLayout root, in
 * final fields. The inflate methods build the layout and delegate to bind, and bind looks up each
 * view by id through ChildFinder. The lookups run in a fixed order, and the first null result ends
 * the lookup with an exception that names that view's id. The constructor performs no checks, so
 * the fields are only guaranteed non-null when the instance comes from bind.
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

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class OpenRedPacketDialogBinding {

    @NonNull
    public final RoundedImageView avatarIv;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView redOpenIv;

    public final ConstraintLayout root;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView userNameTv;

    /**
     * The order of the arguments matters: the constructor assigns by position, and several
     * parameters share the same type.
     */
    public OpenRedPacketDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView avatarIv, @NonNull ImageView bgIv,
            @NonNull ImageView closeIv, @NonNull ImageView redOpenIv, @NonNull TextView titleTv,
            @NonNull TextView userNameTv) {
        this.root = rootView;
        this.avatarIv = avatarIv;
        this.bgIv = bgIv;
        this.closeIv = closeIv;
        this.redOpenIv = redOpenIv;
        this.titleTv = titleTv;
        this.userNameTv = userNameTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OpenRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and does not attach, so the caller places getRoot() in a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so the root View comes back; attachToParent true needs a
        // non-null parent for the addView below.
        View root = inflater.inflate(R.layout.dialog_open_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenRedPacketDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Only the first missing view is reported. For example, if both bg_iv and title_tv are
        // absent, the check for bg_iv runs first and the message names bg_iv.
        missingId: {
            id = R.id.avatar_iv;
            // A view that has this id but a different type fails this cast with ClassCastException
            // rather than the missing-view message.
            RoundedImageView avatarIv = (RoundedImageView) ChildFinder.findChild(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.bg_iv;
            ImageView bgIv = (ImageView) ChildFinder.findChild(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = (ImageView) ChildFinder.findChild(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.red_open_iv;
            ImageView redOpenIv = (ImageView) ChildFinder.findChild(rootView, id);
            if (redOpenIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ChildFinder.findChild(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = (TextView) ChildFinder.findChild(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout.
            return new OpenRedPacketDialogBinding((ConstraintLayout) rootView, avatarIv, bgIv,
                    closeIv, redOpenIv, titleTv, userNameTv);
        }
        // Converts the id of the failed lookup into its resource name, so the message names the
        // view instead of giving a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
