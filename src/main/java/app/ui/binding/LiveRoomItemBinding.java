/*
 * Holds typed references to the three required child views of a live room item layout, together
 * with its FrameLayout root. The static bind looks up each child by id in a fixed order and builds
 * the holder only if all three are present. Otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class LiveRoomItemBinding {
    public final RoundedImageView liveCoverIv;
    public final TextView liveRoomNameTv;
    public final FrameLayout root;
    public final LinearLayout topTextLl;

    public LiveRoomItemBinding(FrameLayout root, RoundedImageView liveCoverIv, TextView liveRoomNameTv, LinearLayout topTextLl) {
        this.root = root;
        this.liveCoverIv = liveCoverIv;
        this.liveRoomNameTv = liveRoomNameTv;
        this.topTextLl = topTextLl;
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Precondition: rootView must itself be a FrameLayout, or the final cast throws
     * ClassCastException. For example, if the cover and name views resolve but top_text_ll does
     * not, id stays at top_text_ll and the error names it.
     */
    public static LiveRoomItemBinding bind(View rootView) {
        int id = R.id.live_cover_iv;
        RoundedImageView liveCoverIv = (RoundedImageView) ChildFinder.findChildViewById(rootView, id);
        if (liveCoverIv != null) {
            id = R.id.live_room_name_tv;
            TextView liveRoomNameTv = (TextView) ChildFinder.findChildViewById(rootView, id);
            if (liveRoomNameTv != null) {
                id = R.id.top_text_ll;
                LinearLayout topTextLl = (LinearLayout) ChildFinder.findChildViewById(rootView, id);
                if (topTextLl != null) {
                    return new LiveRoomItemBinding((FrameLayout) rootView, liveCoverIv, liveRoomNameTv, topTextLl);
                }
            }
        }
        // id holds the first required view that was not found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
