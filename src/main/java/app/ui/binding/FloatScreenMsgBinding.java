/*
 * Gives typed access to the floating message layout: a FrameLayout root holding a background
 * image, an enter view, a scroll container, a content layout, an action text, an icon and a
 * message text. Callers use inflate to build the tree from its layout, or bind when the view
 * already exists. Both paths end in bind, which resolves all seven children or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.NotScrollView;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * view objects for its whole lifetime.
 */
public final class FloatScreenMsgBinding {
    public final FrameLayout rootLayout;

    public final NetImageView backgroundImage;

    public final View centerEnterView;

    public final NotScrollView containerScroll;

    public final ConstraintLayout contentLayout;

    public final TextView goWatchText;

    public final NetImageView iconImage;

    public final TextView messageText;

    public FloatScreenMsgBinding(FrameLayout rootLayout, NetImageView backgroundImage, View centerEnterView,
                         NotScrollView containerScroll, ConstraintLayout contentLayout, TextView goWatchText,
                         NetImageView iconImage, TextView messageText) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.centerEnterView = centerEnterView;
        this.containerScroll = containerScroll;
        this.contentLayout = contentLayout;
        this.goWatchText = goWatchText;
        this.iconImage = iconImage;
        this.messageText = messageText;
    }

    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes no parent, so the root stays detached and gets no layout params derived from a
     * parent.
     */
    public static FloatScreenMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching, and any attachment happens afterwards through
     * addView. Either way, bind receives the same root.
     */
    public static FloatScreenMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_float_screen_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven lookups run in order, and the first null aborts the block. Later IDs are never
     * checked, so only one missing view is reported per call.
     */
    public static FloatScreenMsgBinding bind(View rootView) {
        int id;

        missingId: {
            id = R.id.bg_iv;
            NetImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.centerEnterView;
            View centerEnterView = ViewBindings.findChildViewById(rootView, id);
            if (centerEnterView == null) {
                break missingId;
            }

            id = R.id.container_fl;
            NotScrollView containerScroll = ViewBindings.findChildViewById(rootView, id);
            if (containerScroll == null) {
                break missingId;
            }

            id = R.id.cs_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.goWatchTxt;
            TextView goWatchText = ViewBindings.findChildViewById(rootView, id);
            if (goWatchText == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            NetImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new FloatScreenMsgBinding((FrameLayout) rootView, backgroundImage, centerEnterView, containerScroll,
                contentLayout, goWatchText, iconImage, messageText);
        }
        // getResourceName turns the int ID into its resource name for the message, using the
        // Resources of rootView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
