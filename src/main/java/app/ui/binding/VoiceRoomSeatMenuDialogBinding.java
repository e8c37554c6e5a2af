/*
 * Wraps the seat-menu dialog layout in an object whose final fields hold its root and three
 * required child views. inflate creates the layout and hands its root to bind. bind looks each
 * child up by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it; otherwise the fields are set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class VoiceRoomSeatMenuDialogBinding {
    public final LinearLayout content;
    public final ConstraintLayout rootView;
    public final TextView tvCancel;
    public final TextView tvSeat;

    public VoiceRoomSeatMenuDialogBinding(ConstraintLayout rootView, LinearLayout content, TextView tvCancel, TextView tvSeat) {
        this.rootView = rootView;
        this.content = content;
        this.tvCancel = tvCancel;
        this.tvSeat = tvSeat;
    }

    /**
     * The checks are nested, so the constructor is reached only when all three lookups succeed,
     * and the view is cast to ConstraintLayout at that point. If tv_seat is missing, id was last
     * set to R.id.tv_seat and the message ends with its resource name, such as
     * "<package>:id/tv_seat".
     */
    public static VoiceRoomSeatMenuDialogBinding bind(View view) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id = R.id.content;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (content != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (tvCancel != null) {
                id = R.id.tv_seat;
                TextView tvSeat = (TextView) ViewBindings.findChildViewById(view, R.id.tv_seat);
                if (tvSeat != null) {
                    return new VoiceRoomSeatMenuDialogBinding((ConstraintLayout) view, content, tvCancel, tvSeat);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static VoiceRoomSeatMenuDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static VoiceRoomSeatMenuDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_voice_room_seat_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
