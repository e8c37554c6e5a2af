/*
 * Wraps an already inflated tree and exposes its avatar and SVGA animation views; there is no
 * inflate method, so the caller supplies the view to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.AvatarView;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class MikeViewBinding {
    public final ConstraintLayout rootView;

    public final AvatarView avatarView;
    public final SVGAImageView mikeView;

    public MikeViewBinding(ConstraintLayout rootView,
                           AvatarView avatarView,
                           SVGAImageView mikeView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.mikeView = mikeView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * It makes only two lookups, iv_avatar and then mike_view. If iv_avatar is missing, id is
     * still R.id.iv_avatar at the throw. If only mike_view is missing, id has already been moved
     * on and the message names mike_view. Once both are found, the root is cast to
     * ConstraintLayout.
     */
    public static MikeViewBinding bind(View view) {
        int id = R.id.iv_avatar;
        AvatarView avatarView = ChildFinder.findChild(view, id);
        if (avatarView != null) {
            id = R.id.mike_view;
            SVGAImageView mikeView = ChildFinder.findChild(view, id);
            if (mikeView != null) {
                return new MikeViewBinding((ConstraintLayout) view, avatarView, mikeView);
            }
        }
        // id still holds the view id whose lookup failed
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
