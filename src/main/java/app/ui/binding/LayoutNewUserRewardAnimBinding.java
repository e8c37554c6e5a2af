/*
 * Binds the layout_new_user_reward_anim layout, whose root is a MotionLayout holding one
 * NetImageView, icon_reward. inflate builds and optionally attaches the tree. bind then checks
 * icon_reward and returns a binding in which root and rootMotion refer to the same MotionLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * Inflated binding for {@code layout_new_user_reward_anim}.
 */
public final class LayoutNewUserRewardAnimBinding {
    public final androidx.constraintlayout.motion.widget.MotionLayout root;
    public final cn.lannenia.common.image.NetImageView iconReward;
    /**
     * The root view itself, not a looked-up child, so in a binding made by bind it is always the
     * same object as root.
     */
    public final androidx.constraintlayout.motion.widget.MotionLayout rootMotion;

    public LayoutNewUserRewardAnimBinding(
            androidx.constraintlayout.motion.widget.MotionLayout root,
            cn.lannenia.common.image.NetImageView iconReward,
            androidx.constraintlayout.motion.widget.MotionLayout rootMotion) {
        this.root = root;
        this.iconReward = iconReward;
        this.rootMotion = rootMotion;
    }

    public androidx.constraintlayout.motion.widget.MotionLayout getRoot() { return root; }

    public static LayoutNewUserRewardAnimBinding bind(View view) {
        int id;
        cn.lannenia.common.image.NetImageView iconReward = null;
        androidx.constraintlayout.motion.widget.MotionLayout rootMotion = null;
        missingId: {
            // icon_reward is the only ID searched, so it is the only name the exception can
            // report.
            id = R.id.icon_reward;
            iconReward = (cn.lannenia.common.image.NetImageView) ViewBindings.findChildViewById(view, id);
            if (iconReward == null) break missingId;

            // No lookup or null check: findChildViewById searches only the root's children, so the
            // root is taken from view by cast. A root that is not a MotionLayout throws
            // ClassCastException here, before the constructor runs.
            rootMotion = (androidx.constraintlayout.motion.widget.MotionLayout) view;

            return new LayoutNewUserRewardAnimBinding(
                    (androidx.constraintlayout.motion.widget.MotionLayout) view, iconReward, rootMotion);
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    public static LayoutNewUserRewardAnimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNewUserRewardAnimBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_new_user_reward_anim, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
