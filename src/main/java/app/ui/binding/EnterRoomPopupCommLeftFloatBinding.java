/*
 * Binds the enter_room_popup_comm_left_float layout. bind casts the root to ConstraintLayout,
 * finds a background ImageView and a hint TextView, and returns an instance holding them. If
 * either child is absent, it throws a NullPointerException naming that id.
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

public final class EnterRoomPopupCommLeftFloatBinding {
    public final ImageView backgroundImage;
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView; bind passes the cast root for both constructor arguments.
     */
    public final ConstraintLayout contentLayout;

    public final TextView hintText;

    public EnterRoomPopupCommLeftFloatBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ImageView backgroundImage, TextView hintText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backgroundImage = backgroundImage;
        this.hintText = hintText;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static EnterRoomPopupCommLeftFloatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EnterRoomPopupCommLeftFloatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.enter_room_popup_comm_left_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnterRoomPopupCommLeftFloatBinding bind(View rootView) {
        // The cast happens before any lookup, so a wrong root type fails with ClassCastException
        // even when both children exist.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int id = R.id.welcome_enter_room_bg_img;
        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = R.id.welcome_hint_txt;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText != null) {
                return new EnterRoomPopupCommLeftFloatBinding(contentLayout, contentLayout,
                        backgroundImage, hintText);
            }
        }
        // id is welcome_enter_room_bg_img if the image was missing, and welcome_hint_txt if only
        // the text was missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
