/*
 * Binds the room-settings dialog layout and holds its root and two text-and-list pairs in final
 * fields. inflate delegates to inflateAttached with no parent; inflateAttached inflates the layout
 * and passes its root to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first id not found, so it constructs an instance only when all
 * four views exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.TypeFontTextView;

public final class VoiceRoomSetDialogBinding {

    /**
     * The layout's root, cast from the bound view, so bind fails with ClassCastException if the
     * layout's root is not a ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    public final RecyclerView roomSetMoreListView;

    public final TypeFontTextView roomSetMoreText;

    public final RecyclerView roomSetPlayListView;

    public final TypeFontTextView roomSetPlayText;

    public VoiceRoomSetDialogBinding(ConstraintLayout rootLayout, RecyclerView roomSetMoreListView, TypeFontTextView roomSetMoreText, RecyclerView roomSetPlayListView, TypeFontTextView roomSetPlayText) {
        this.rootLayout = rootLayout;
        this.roomSetMoreListView = roomSetMoreListView;
        this.roomSetMoreText = roomSetMoreText;
        this.roomSetPlayListView = roomSetPlayListView;
        this.roomSetPlayText = roomSetPlayText;
    }

    /**
     * The lookups are nested, so each one runs only after the previous view was found.
     */
    public static VoiceRoomSetDialogBinding bind(View view) {
        // id names the view being looked up, for the error thrown when it is missing
        int id = cn.ixririo.dbeat.R.id.room_set_more_list_rv;
        RecyclerView roomSetMoreListView = (RecyclerView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.room_set_more_list_rv);
        if (roomSetMoreListView != null) {
            id = cn.ixririo.dbeat.R.id.room_set_more_txt;
            TypeFontTextView roomSetMoreText = (TypeFontTextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.room_set_more_txt);
            if (roomSetMoreText != null) {
                id = cn.ixririo.dbeat.R.id.room_set_play_list_rv;
                RecyclerView roomSetPlayListView = (RecyclerView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.room_set_play_list_rv);
                if (roomSetPlayListView != null) {
                    id = cn.ixririo.dbeat.R.id.room_set_play_txt;
                    TypeFontTextView roomSetPlayText = (TypeFontTextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.room_set_play_txt);
                    if (roomSetPlayText != null) {
                        return new VoiceRoomSetDialogBinding((ConstraintLayout)view, roomSetMoreListView, roomSetMoreText, roomSetPlayListView, roomSetPlayText);
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and id still holds that lookup's resource. For
        // example, a missing room_set_play_txt gives a message ending in "id/room_set_play_txt".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static VoiceRoomSetDialogBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    public static VoiceRoomSetDialogBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the inflated root itself, not the
        // parent. When attachToParent is true the view is added afterwards, and parent must then
        // be non-null.
        View view = inflater.inflate(cn.ixririo.dbeat.R.layout.dialog_voice_room_set, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
