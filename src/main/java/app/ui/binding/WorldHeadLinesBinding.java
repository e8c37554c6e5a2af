/*
 * Gives code typed access to the layout_world_head_lines view tree. inflate builds it, bind looks
 * up eleven ids under its ConstraintLayout root, and the constructor stores the views. The root is
 * stored twice, as rootView and as containerView, and both refer to the same object. As in the
 * other bindings, bind either returns a binding whose looked-up views are all non-null or throws,
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.gradient.GradientDazzlingTextView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.ChildFinder;

public final class WorldHeadLinesBinding {
    public final ConstraintLayout rootView;

    /**
     * Typed only as View, so callers need a cast to use any subclass methods.
     */
    public final View bgView;

    /**
     * Held as a ConstraintLayout, as both its lookup and its type show, whatever its name
     * suggests.
     */
    public final ConstraintLayout bgWorldHeadIv;

    public final LottieAnimationView lottieView;

    public final LinearLayout timerLl;

    public final ImageView vipTagView;

    public final RoundedImageView worldHeadAvatarIv;

    public final TextView worldHeadContentTxt;

    public final TypeFontTextView worldHeadDiamondsTxt;

    public final ImageView worldHeadGrabIv;

    public final GradientDazzlingTextView worldHeadNikeNameTxt;

    public final TypeFontTextView worldHeadTimerTxt;

    /**
     * Holds the same object as rootView.
     */
    public final ConstraintLayout containerView;

    /**
     * Stores its arguments without checks. Three ConstraintLayouts, two ImageViews and two
     * TypeFontTextViews share types, so swapped arguments compile; keep bind's argument order
     * matched to this list.
     */
    public WorldHeadLinesBinding(ConstraintLayout rootView, View bgView,
            ConstraintLayout bgWorldHeadIv, LottieAnimationView lottieView, LinearLayout timerLl,
            ImageView vipTagView, RoundedImageView worldHeadAvatarIv, TextView worldHeadContentTxt,
            TypeFontTextView worldHeadDiamondsTxt, ImageView worldHeadGrabIv,
            GradientDazzlingTextView worldHeadNikeNameTxt, TypeFontTextView worldHeadTimerTxt,
            ConstraintLayout containerView) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.bgWorldHeadIv = bgWorldHeadIv;
        this.lottieView = lottieView;
        this.timerLl = timerLl;
        this.vipTagView = vipTagView;
        this.worldHeadAvatarIv = worldHeadAvatarIv;
        this.worldHeadContentTxt = worldHeadContentTxt;
        this.worldHeadDiamondsTxt = worldHeadDiamondsTxt;
        this.worldHeadGrabIv = worldHeadGrabIv;
        this.worldHeadNikeNameTxt = worldHeadNikeNameTxt;
        this.worldHeadTimerTxt = worldHeadTimerTxt;
        this.containerView = containerView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static WorldHeadLinesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorldHeadLinesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is always false, so the returned root is the inflated ConstraintLayout; attaching
        // by hand requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_world_head_lines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs rootView to be a ConstraintLayout that holds all eleven ids. The lookups run in the
     * order below and stop at the first null. For example, a layout without vipTagView passes four
     * lookups, then leaves the block with id equal to R.id.vipTagView.
     */
    public static WorldHeadLinesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bgView;
            View bgView = ChildFinder.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.bgWorldHeadIv;
            ConstraintLayout bgWorldHeadIv = ChildFinder.findChildViewById(rootView, id);
            if (bgWorldHeadIv == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ChildFinder.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.timerLl;
            LinearLayout timerLl = ChildFinder.findChildViewById(rootView, id);
            if (timerLl == null) {
                break missingId;
            }

            id = R.id.vipTagView;
            ImageView vipTagView = ChildFinder.findChildViewById(rootView, id);
            if (vipTagView == null) {
                break missingId;
            }

            id = R.id.world_head_avatar_iv;
            RoundedImageView worldHeadAvatarIv = ChildFinder.findChildViewById(rootView, id);
            if (worldHeadAvatarIv == null) {
                break missingId;
            }

            id = R.id.world_head_content_txt;
            TextView worldHeadContentTxt = ChildFinder.findChildViewById(rootView, id);
            if (worldHeadContentTxt == null) {
                break missingId;
            }

            id = R.id.world_head_diamonds_txt;
            TypeFontTextView worldHeadDiamondsTxt = ChildFinder.findChildViewById(rootView, id);
            if (worldHeadDiamondsTxt == null) {
                break missingId;
            }

            id = R.id.world_head_grab_iv;
            ImageView worldHeadGrabIv = ChildFinder.findChildViewById(rootView, id);
            if (worldHeadGrabIv == null) {
                break missingId;
            }

            id = R.id.world_head_nike_name_txt;
            GradientDazzlingTextView worldHeadNikeNameTxt = ChildFinder.findChildViewById(rootView, id);
            if (worldHeadNikeNameTxt == null) {
                break missingId;
            }

            id = R.id.world_head_timer_txt;
            TypeFontTextView worldHeadTimerTxt = ChildFinder.findChildViewById(rootView, id);
            if (worldHeadTimerTxt == null) {
                break missingId;
            }

            // The cast happens only after every lookup has succeeded, so a wrong root type throws
            // ClassCastException rather than the missing-view exception. The same cast is repeated
            // for rootView below, giving two fields that hold one object.
            ConstraintLayout containerView = (ConstraintLayout) rootView;

            return new WorldHeadLinesBinding((ConstraintLayout) rootView, bgView, bgWorldHeadIv, lottieView, timerLl, vipTagView, worldHeadAvatarIv, worldHeadContentTxt, worldHeadDiamondsTxt, worldHeadGrabIv, worldHeadNikeNameTxt, worldHeadTimerTxt, containerView);
        }
        // Reached only by a break, with id holding the failed lookup's id; getResourceName turns
        // it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
