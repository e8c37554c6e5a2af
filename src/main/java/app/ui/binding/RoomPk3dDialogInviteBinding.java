/*
 * Binds the room_pk_3d_dialog_invite layout. bind finds accept and refuse TextViews, a cover
 * image, an inviter hint text, and the ImageViews under pkWaitBgIv and pkWaitTitleIv. It returns
 * an instance with the root cast to ConstraintLayout. Lookups run in a fixed order, and the first
 * null one throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class RoomPk3dDialogInviteBinding {
    public final TextView acceptPkText;
    public final RoundedImageView coverImage;
    public final TextView inviterHintText;
    public final ConstraintLayout rootView;
    public final ImageView waitBgImage;
    public final ImageView waitTitleImage;
    public final TextView refusePkText;

    public RoomPk3dDialogInviteBinding(ConstraintLayout rootView, TextView acceptPkText, RoundedImageView coverImage, TextView inviterHintText, ImageView waitBgImage, ImageView waitTitleImage, TextView refusePkText) {
        this.rootView = rootView;
        this.acceptPkText = acceptPkText;
        this.coverImage = coverImage;
        this.inviterHintText = inviterHintText;
        this.waitBgImage = waitBgImage;
        this.waitTitleImage = waitTitleImage;
        this.refusePkText = refusePkText;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static RoomPk3dDialogInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomPk3dDialogInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_pk_3d_dialog_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoomPk3dDialogInviteBinding bind(View rootView) {
        View coverView;
        View waitBgView;
        int id = R.id.acceptPkTxt;
        TextView acceptPkText = (TextView) ViewBindings.findChildViewById(rootView, id);
        // If acceptPkTxt is null, id is not reassigned and acceptPkTxt is reported; otherwise id
        // becomes cover_iv before that lookup.
        if (acceptPkText == null || (coverView = ViewBindings.findChildViewById(rootView, (id = R.id.cover_iv))) == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cover view is cast only after the null check, so a view of another type under
        // cover_iv throws ClassCastException.
        RoundedImageView coverImage = (RoundedImageView) coverView;
        id = R.id.pkInviterHintTxt;
        TextView inviterHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
        // A second paired check with its own throw: pkInviterHintTxt is reported if it is null,
        // and pkWaitBgIv if only that view is null.
        if (inviterHintText == null || (waitBgView = ViewBindings.findChildViewById(rootView, (id = R.id.pkWaitBgIv))) == null) {
            String resourceName2 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        ImageView waitBgImage = (ImageView) waitBgView;
        id = R.id.pkWaitTitleIv;
        ImageView waitTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (waitTitleImage != null) {
            id = R.id.refusePkTxt;
            TextView refusePkText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (refusePkText != null) {
                return new RoomPk3dDialogInviteBinding((ConstraintLayout) rootView,
                        acceptPkText, coverImage, inviterHintText, waitBgImage,
                        waitTitleImage, refusePkText);
            }
        }
        // Reached when pkWaitTitleIv is missing, with id still pkWaitTitleIv, or when refusePkTxt
        // is missing, with id set to refusePkTxt.
        String resourceName3 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
    }
}
