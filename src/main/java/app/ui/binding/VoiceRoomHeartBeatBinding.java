/*
 * Binds the required children of the dialog_voice_room_heart_beat layout to final fields: an
 * image, a list and two text views under a ConstraintLayout root. inflate builds the view tree and
 * delegates to bind. bind looks up each child with ViewBindings.findChildViewById. It then either
 * returns an instance holding all four views or throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class VoiceRoomHeartBeatBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSketch;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvClose;

    /**
     * The constructor stores the views as given and checks nothing. bind is the path that ensures
     * each one is non-null.
     */
    public VoiceRoomHeartBeatBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSketch, @NonNull RecyclerView rvList, @NonNull TextView tvClear,
            @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.ivSketch = ivSketch;
        this.rvList = rvList;
        this.tvClear = tvClear;
        this.tvClose = tvClose;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceRoomHeartBeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. It must be non-null when
        // attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_voice_room_heart_beat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceRoomHeartBeatBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_sketch;
            // findChildViewById calls findViewById on each direct child of the root. A view whose
            // id sits on the root itself is therefore not matched here.
            ImageView ivSketch = ViewBindings.findChildViewById(rootView, id);
            if (ivSketch == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed. A root of another type with
            // every child present fails with ClassCastException, not with the missing-view
            // exception.
            return new VoiceRoomHeartBeatBinding((ConstraintLayout) rootView, ivSketch, rvList,
                    tvClear, tvClose);
        }
        // Suppose iv_sketch and rv_list exist but tv_clear does not. Then id holds R.id.tv_clear
        // and the message ends in id/tv_clear. A later child such as tv_close is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
