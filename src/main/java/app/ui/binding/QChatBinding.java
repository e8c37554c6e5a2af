/*
 * Exposes the chat fragment's ConstraintLayout root and six children: a content frame, two
 * background views, a rounded main image, a server list and an overlay view. inflate builds the
 * tree from the fragment layout and always routes through bind. bind checks the children in order
 * and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class QChatBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Holds the same object as rootLayout, because bind passes the root for both, so either field
     * reaches the top of the tree.
     */
    public final ConstraintLayout rootContainer;

    public final FrameLayout chatContentFrame;

    public final View chatMainBg;

    public final View chatMainBgView;

    public final RoundedImageView chatMainImage;

    public final RecyclerView chatServerList;

    public final View viewOverlay;

    public QChatBinding(ConstraintLayout rootLayout, ConstraintLayout rootContainer, FrameLayout chatContentFrame,
                         View chatMainBg, View chatMainBgView, RoundedImageView chatMainImage,
                         RecyclerView chatServerList, View viewOverlay) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.chatContentFrame = chatContentFrame;
        this.chatMainBg = chatMainBg;
        this.chatMainBgView = chatMainBgView;
        this.chatMainImage = chatMainImage;
        this.chatServerList = chatServerList;
        this.viewOverlay = viewOverlay;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static QChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached to parent only when attachToParent is true, and parent may be null only
     * when it is false.
     */
    public static QChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_q_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QChatBinding bind(View rootView) {
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        int id;

        missingId: {
            id = R.id.q_chat_content_fl;
            FrameLayout chatContentFrame = ViewBindings.findChildViewById(rootView, id);
            if (chatContentFrame == null) {
                break missingId;
            }

            // Typed as plain View, so this child can be any view class and only its presence is
            // checked.
            id = R.id.q_chat_main_bg_iv;
            View chatMainBg = ViewBindings.findChildViewById(rootView, id);
            if (chatMainBg == null) {
                break missingId;
            }

            id = R.id.q_chat_main_bg_view;
            View chatMainBgView = ViewBindings.findChildViewById(rootView, id);
            if (chatMainBgView == null) {
                break missingId;
            }

            id = R.id.q_chat_main_iv;
            RoundedImageView chatMainImage = ViewBindings.findChildViewById(rootView, id);
            if (chatMainImage == null) {
                break missingId;
            }

            id = R.id.q_chat_server_rv;
            RecyclerView chatServerList = ViewBindings.findChildViewById(rootView, id);
            if (chatServerList == null) {
                break missingId;
            }

            // The overlay is matched by ID alone, with no type constraint beyond View.
            id = R.id.view;
            View viewOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlay == null) {
                break missingId;
            }

            // Built only after all six lookups succeed, so no binding ever holds a null view.
            return new QChatBinding(rootLayout, rootLayout, chatContentFrame, chatMainBg, chatMainBgView,
                chatMainImage, chatServerList, viewOverlay);
        }
        // At this point id is the ID whose lookup failed. For example, with only the overlay
        // missing, five lookups pass and the message names the view resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
