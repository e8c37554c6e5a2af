/*
 * Binds the layout_reward layout. bind finds one NetImageView under reward_iv and returns an
 * instance holding it, with the root cast to ConstraintLayout. If the image is missing, it throws
 * a NullPointerException naming reward_iv.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class LayoutRewardBinding {
    public final ConstraintLayout rootView;
    public final NetImageView rewardImage;

    public LayoutRewardBinding(ConstraintLayout rootView, NetImageView rewardImage) {
        this.rootView = rootView;
        this.rewardImage = rewardImage;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * This is the only inflate overload; pass a non-null parent whenever attachToParent is true,
     * since addView is called on it.
     */
    public static LayoutRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutRewardBinding bind(View rootView) {
        // With a single lookup, the id constant is used directly and no tracking variable is
        // needed.
        NetImageView rewardImage = (NetImageView) ViewBindings.findChildViewById(rootView, R.id.reward_iv);
        if (rewardImage != null) {
            return new LayoutRewardBinding((ConstraintLayout) rootView, rewardImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.reward_iv)));
    }
}
