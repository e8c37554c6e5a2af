/*
 * Binds the layout_video_gift_view layout. bind finds the attach, detach and start Buttons and
 * then a VideoGiftView, in that order. It returns an instance holding them with the root cast to
 * ConstraintLayout. The first lookup that returns null ends in a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

import com.lannenia.work.video.VideoGiftView;

public final class LayoutVideoGiftViewBinding {
    public final Button attachButton;
    public final Button detachButton;
    public final Button startButton;
    public final VideoGiftView videoGiftView;

    public final ConstraintLayout rootView;

    public LayoutVideoGiftViewBinding(ConstraintLayout rootView, Button attachButton, Button detachButton, Button startButton, VideoGiftView videoGiftView) {
        this.rootView = rootView;
        this.attachButton = attachButton;
        this.detachButton = detachButton;
        this.startButton = startButton;
        this.videoGiftView = videoGiftView;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static LayoutVideoGiftViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVideoGiftViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_gift_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested check assigns id before its lookup, so id names the deepest lookup reached.
     */
    public static LayoutVideoGiftViewBinding bind(View rootView) {
        int id = R.id.attach_btn;
        Button attachButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (attachButton != null) {
            id = R.id.detach_btn;
            Button detachButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (detachButton != null) {
                id = R.id.start_btn;
                Button startButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (startButton != null) {
                    id = R.id.video_gift_view;
                    VideoGiftView videoGiftView = (VideoGiftView) ViewBindings.findChildViewById(rootView, id);
                    if (videoGiftView != null) {
                        // The root cast comes last, so a root that is not a ConstraintLayout fails
                        // with ClassCastException only after all four children were found.
                        return new LayoutVideoGiftViewBinding((ConstraintLayout) rootView, attachButton, detachButton, startButton, videoGiftView);
                    }
                }
            }
        }
        // Example: if attach_btn and detach_btn exist but start_btn does not, id is R.id.start_btn
        // here and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
