/*
 * Binds a list item with a LinearLayout root showing a rounded avatar image and a nickname text.
 * inflate creates it from its layout and passes the root to bind, which looks up both children and
 * throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class WorldGodItemBinding {
    public final LinearLayout rootLayout;

    public final RoundedImageView godAvatarImage;

    public final TextView godNickNameText;

    public WorldGodItemBinding(LinearLayout rootLayout, RoundedImageView godAvatarImage, TextView godNickNameText) {
        this.rootLayout = rootLayout;
        this.godAvatarImage = godAvatarImage;
        this.godNickNameText = godNickNameText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static WorldGodItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added with addView
     * after inflation rather than by the inflater.
     */
    public static WorldGodItemBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_command_world_god_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorldGodItemBinding bind(View rootView) {
        int id;

        missingId: {
            // The avatar is checked first, so when both children are absent the message names only
            // the avatar ID.
            id = R.id.godAvatarIv;
            RoundedImageView godAvatarImage = ViewBindings.findChildViewById(rootView, id);
            if (godAvatarImage == null) {
                break missingId;
            }

            id = R.id.godNickNameTxt;
            TextView godNickNameText = ViewBindings.findChildViewById(rootView, id);
            if (godNickNameText == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a wrong root type is reported only when both
            // children exist.
            return new WorldGodItemBinding((LinearLayout) rootView, godAvatarImage, godNickNameText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
