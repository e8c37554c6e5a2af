/*
 * Holds the three children of the layout_random_room_notice ConstraintLayout: a countdown text, a
 * RoundedImageView cover and a tip text. inflate builds the layout and calls bind. bind looks the
 * children up by ID in that order and throws a NullPointerException naming the first absent ID.
 * getRoot returns the bound root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class RandomRoomNoticeBinding {
    @NonNull
    public final TextView countDownTv;
    @NonNull
    public final RoundedImageView coverIv;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tipTv;

    /**
     * countDownTv and tipTv are both TextViews, so argument order matters: the second argument is
     * the count_down_tv view and the fourth is the tip_tv view.
     */
    public RandomRoomNoticeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RoundedImageView roundedImageView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.countDownTv = textView;
        this.coverIv = roundedImageView;
        this.tipTv = textView2;
    }

    public static RandomRoomNoticeBinding bind(@NonNull View view) {
        // If count_down_tv and cover_iv are found but tip_tv is not, i ends as R.id.tip_tv and the
        // message names that resource.
        int i = R.id.count_down_tv;
        TextView textView = (TextView) ChildFinder.findChildViewById(view, R.id.count_down_tv);
        if (textView != null) {
            i = R.id.cover_iv;
            RoundedImageView roundedImageView = (RoundedImageView) ChildFinder.findChildViewById(view, R.id.cover_iv);
            if (roundedImageView != null) {
                i = R.id.tip_tv;
                TextView textView2 = (TextView) ChildFinder.findChildViewById(view, R.id.tip_tv);
                if (textView2 != null) {
                    return new RandomRoomNoticeBinding((ConstraintLayout) view, textView, roundedImageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RandomRoomNoticeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RandomRoomNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that bind always receives the inflated root itself, whether or
        // not the view is then added to viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_random_room_notice, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
