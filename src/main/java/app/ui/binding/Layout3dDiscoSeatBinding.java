/*
 * Holds typed references to every view of R.layout.layout_3d_disco_seat_mode, including a nested
 * binding built from the pk_seats child. Both inflate overloads create the layout without
 * attaching it, optionally add it to parent, and pass the new root to bind. bind looks up each
 * required child by id in a fixed order and hands the pk_seats view to PkSeatBinding2.bind. It
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * it could not find. An instance keeps no state beyond these final fields, which are set once in
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import com.opensource.svgaplayer.SVGAImageView;

public final class Layout3dDiscoSeatBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout discoSeatLayout;
    @NonNull
    public final Space funAreaSpace;
    @NonNull
    public final HorizontalScrollView horizontalScroll;
    /**
     * wenliImageOne and wenliImageTwo hold the views with ids iv_wenli1 and iv_wenli2.
     */
    @NonNull
    public final ImageView wenliImageOne;
    @NonNull
    public final ImageView wenliImageTwo;
    @NonNull
    public final ImageView mutePkReplay;
    @NonNull
    public final RoundedImageView pkBlueGroupImage;
    @NonNull
    public final ImageView pkBlueGroupLevel;
    @NonNull
    public final TextView pkBlueGroupText;
    @NonNull
    public final TextView pkBlueHeartScoreText;
    /**
     * pkBlueProgress and pkRedProgress are typed only as View, so any view class under the ids
     * pkBlueProgressV and pkRedProgressV satisfies bind, and callers get no subclass methods
     * through these fields.
     */
    @NonNull
    public final View pkBlueProgress;
    @NonNull
    public final MotionLayout pkCenterSeatView;
    @NonNull
    public final ConstraintLayout pkProgressParent;
    @NonNull
    public final ImageView pkProgressSpaceImage;
    @NonNull
    public final RoundedImageView pkRedGroupImage;
    @NonNull
    public final ImageView pkRedGroupLevel;
    @NonNull
    public final TextView pkRedGroupText;
    @NonNull
    public final TextView pkRedHeartScoreText;
    @NonNull
    public final View pkRedProgress;
    @NonNull
    public final View pkSeatParent;
    @NonNull
    public final Space pkSeatSpace;
    /**
     * pkSeats is the result of PkSeatBinding2.bind on the pk_seats child; the raw pk_seats view is
     * not kept as a field of its own.
     */
    @NonNull
    public final PkSeatBinding2 pkSeats;
    @NonNull
    public final TextView pkTimeText;
    @NonNull
    public final RoundedImageView seatBackground;
    /**
     * pridaTecIngImage holds the view with id voice_room_pk_ing_iv, and seatBackground the one
     * with id seat_bg.
     */
    @NonNull
    public final ImageView pridaTecIngImage;
    @NonNull
    public final SVGAImageView volumeView;

    /**
     * Takes views that are already resolved and does no lookup or null check of its own, so it is
     * bind that ties each field to its id in the layout.
     */
    public Layout3dDiscoSeatBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout discoSeatLayout,
            @NonNull Space funAreaSpace,
            @NonNull HorizontalScrollView horizontalScroll,
            @NonNull ImageView wenliImageOne,
            @NonNull ImageView wenliImageTwo,
            @NonNull ImageView mutePkReplay,
            @NonNull RoundedImageView pkBlueGroupImage,
            @NonNull ImageView pkBlueGroupLevel,
            @NonNull TextView pkBlueGroupText,
            @NonNull TextView pkBlueHeartScoreText,
            @NonNull View pkBlueProgress,
            @NonNull MotionLayout pkCenterSeatView,
            @NonNull ConstraintLayout pkProgressParent,
            @NonNull ImageView pkProgressSpaceImage,
            @NonNull RoundedImageView pkRedGroupImage,
            @NonNull ImageView pkRedGroupLevel,
            @NonNull TextView pkRedGroupText,
            @NonNull TextView pkRedHeartScoreText,
            @NonNull View pkRedProgress,
            @NonNull View pkSeatParent,
            @NonNull Space pkSeatSpace,
            @NonNull PkSeatBinding2 pkSeats,
            @NonNull TextView pkTimeText,
            @NonNull RoundedImageView seatBackground,
            @NonNull ImageView pridaTecIngImage,
            @NonNull SVGAImageView volumeView) {
        this.rootView = rootView;
        this.discoSeatLayout = discoSeatLayout;
        this.funAreaSpace = funAreaSpace;
        this.horizontalScroll = horizontalScroll;
        this.wenliImageOne = wenliImageOne;
        this.wenliImageTwo = wenliImageTwo;
        this.mutePkReplay = mutePkReplay;
        this.pkBlueGroupImage = pkBlueGroupImage;
        this.pkBlueGroupLevel = pkBlueGroupLevel;
        this.pkBlueGroupText = pkBlueGroupText;
        this.pkBlueHeartScoreText = pkBlueHeartScoreText;
        this.pkBlueProgress = pkBlueProgress;
        this.pkCenterSeatView = pkCenterSeatView;
        this.pkProgressParent = pkProgressParent;
        this.pkProgressSpaceImage = pkProgressSpaceImage;
        this.pkRedGroupImage = pkRedGroupImage;
        this.pkRedGroupLevel = pkRedGroupLevel;
        this.pkRedGroupText = pkRedGroupText;
        this.pkRedHeartScoreText = pkRedHeartScoreText;
        this.pkRedProgress = pkRedProgress;
        this.pkSeatParent = pkSeatParent;
        this.pkSeatSpace = pkSeatSpace;
        this.pkSeats = pkSeats;
        this.pkTimeText = pkTimeText;
        this.seatBackground = seatBackground;
        this.pridaTecIngImage = pridaTecIngImage;
        this.volumeView = volumeView;
    }

    /**
     * Returns the layout's top-level ConstraintLayout, the same view that was handed to bind and,
     * when inflate attached it, added to parent.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

/**
 * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes and the caller
 * must add the view and give it layout params.
 */
@NonNull
    public static Layout3dDiscoSeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Layout3dDiscoSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than parent; bind
        // relies on that root, and the addView below attaches it only when asked.
        @NonNull View root = inflater.inflate(R.layout.layout_3d_disco_seat_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if both iv_wenli2 and pk_time_tv are absent, the lookups stop at iv_wenli2 and the
     * message names only iv_wenli2; pk_time_tv is never checked.
     */
    @NonNull
    public static Layout3dDiscoSeatBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // Each break carries control past the return to the throw below, so the return at the end
        // of this block is the only way out without an exception.
        missingId: {
            id = R.id.disco_seat_ll;
            // findChildViewById is generic, so the cast to LinearLayout happens on assignment; a
            // view with this id but of another type throws ClassCastException instead of the
            // missing-view error.
            LinearLayout discoSeatLayout = ViewBindings.findChildViewById(rootView, R.id.disco_seat_ll);
            if (discoSeatLayout == null) {
                break missingId;
            }

            id = R.id.fun_area_view;
            Space funAreaSpace = ViewBindings.findChildViewById(rootView, R.id.fun_area_view);
            if (funAreaSpace == null) {
                break missingId;
            }

            id = R.id.horizontal_scroll;
            HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, R.id.horizontal_scroll);
            if (horizontalScroll == null) {
                break missingId;
            }

            id = R.id.iv_wenli1;
            ImageView wenliImageOne = ViewBindings.findChildViewById(rootView, R.id.iv_wenli1);
            if (wenliImageOne == null) {
                break missingId;
            }

            id = R.id.iv_wenli2;
            ImageView wenliImageTwo = ViewBindings.findChildViewById(rootView, R.id.iv_wenli2);
            if (wenliImageTwo == null) {
                break missingId;
            }

            id = R.id.mute_pk_replay;
            ImageView mutePkReplay = ViewBindings.findChildViewById(rootView, R.id.mute_pk_replay);
            if (mutePkReplay == null) {
                break missingId;
            }

            id = R.id.pk_blue_group_iv;
            RoundedImageView pkBlueGroupImage = ViewBindings.findChildViewById(rootView, R.id.pk_blue_group_iv);
            if (pkBlueGroupImage == null) {
                break missingId;
            }

            id = R.id.pk_blue_group_level;
            ImageView pkBlueGroupLevel = ViewBindings.findChildViewById(rootView, R.id.pk_blue_group_level);
            if (pkBlueGroupLevel == null) {
                break missingId;
            }

            id = R.id.pk_blue_group_tv;
            TextView pkBlueGroupText = ViewBindings.findChildViewById(rootView, R.id.pk_blue_group_tv);
            if (pkBlueGroupText == null) {
                break missingId;
            }

            id = R.id.pkBlueHeartScoreTxt;
            TextView pkBlueHeartScoreText = ViewBindings.findChildViewById(rootView, R.id.pkBlueHeartScoreTxt);
            if (pkBlueHeartScoreText == null) {
                break missingId;
            }

            id = R.id.pkBlueProgressV;
            // This lookup is inferred as plain View, so it can fail only because the id is absent,
            // never because of the view's type.
            View pkBlueProgress = ViewBindings.findChildViewById(rootView, R.id.pkBlueProgressV);
            if (pkBlueProgress == null) {
                break missingId;
            }

            id = R.id.pk_center_seat_view;
            MotionLayout pkCenterSeatView = ViewBindings.findChildViewById(rootView, R.id.pk_center_seat_view);
            if (pkCenterSeatView == null) {
                break missingId;
            }

            id = R.id.pk_progress_parent_ll;
            ConstraintLayout pkProgressParent = ViewBindings.findChildViewById(rootView, R.id.pk_progress_parent_ll);
            if (pkProgressParent == null) {
                break missingId;
            }

            id = R.id.pk_progress_space_iv;
            ImageView pkProgressSpaceImage = ViewBindings.findChildViewById(rootView, R.id.pk_progress_space_iv);
            if (pkProgressSpaceImage == null) {
                break missingId;
            }

            id = R.id.pk_red_group_iv;
            RoundedImageView pkRedGroupImage = ViewBindings.findChildViewById(rootView, R.id.pk_red_group_iv);
            if (pkRedGroupImage == null) {
                break missingId;
            }

            id = R.id.pk_red_group_level;
            ImageView pkRedGroupLevel = ViewBindings.findChildViewById(rootView, R.id.pk_red_group_level);
            if (pkRedGroupLevel == null) {
                break missingId;
            }

            id = R.id.pk_red_group_tv;
            TextView pkRedGroupText = ViewBindings.findChildViewById(rootView, R.id.pk_red_group_tv);
            if (pkRedGroupText == null) {
                break missingId;
            }

            id = R.id.pkRedHeartScoreTxt;
            TextView pkRedHeartScoreText = ViewBindings.findChildViewById(rootView, R.id.pkRedHeartScoreTxt);
            if (pkRedHeartScoreText == null) {
                break missingId;
            }

            id = R.id.pkRedProgressV;
            View pkRedProgress = ViewBindings.findChildViewById(rootView, R.id.pkRedProgressV);
            if (pkRedProgress == null) {
                break missingId;
            }

            id = R.id.pk_seat_parent;
            View pkSeatParent = ViewBindings.findChildViewById(rootView, R.id.pk_seat_parent);
            if (pkSeatParent == null) {
                break missingId;
            }

            id = R.id.pk_seat_space;
            Space pkSeatSpace = ViewBindings.findChildViewById(rootView, R.id.pk_seat_space);
            if (pkSeatSpace == null) {
                break missingId;
            }

            id = R.id.pk_seats;
            // Kept as a plain View because it serves only as input to the nested bind just below.
            View pk_seats = ViewBindings.findChildViewById(rootView, R.id.pk_seats);
            if (pk_seats == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so anything
            // PkSeatBinding2.bind throws leaves every view after pk_seats unchecked.
            PkSeatBinding2 pkSeats = PkSeatBinding2.bind(pk_seats);

            id = R.id.pk_time_tv;
            TextView pkTimeText = ViewBindings.findChildViewById(rootView, R.id.pk_time_tv);
            if (pkTimeText == null) {
                break missingId;
            }

            id = R.id.seat_bg;
            RoundedImageView seatBackground = ViewBindings.findChildViewById(rootView, R.id.seat_bg);
            if (seatBackground == null) {
                break missingId;
            }

            id = R.id.voice_room_pk_ing_iv;
            ImageView pridaTecIngImage = ViewBindings.findChildViewById(rootView, R.id.voice_room_pk_ing_iv);
            if (pridaTecIngImage == null) {
                break missingId;
            }

            id = R.id.volume_view;
            SVGAImageView volumeView = ViewBindings.findChildViewById(rootView, R.id.volume_view);
            if (volumeView == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup succeeded, so a root that is not a
            // ConstraintLayout still has all its children checked first and then fails with
            // ClassCastException.
            return new Layout3dDiscoSeatBinding((ConstraintLayout) rootView,
                    discoSeatLayout, funAreaSpace, horizontalScroll, wenliImageOne, wenliImageTwo,
                    mutePkReplay, pkBlueGroupImage, pkBlueGroupLevel, pkBlueGroupText,
                    pkBlueHeartScoreText, pkBlueProgress, pkCenterSeatView, pkProgressParent,
                    pkProgressSpaceImage, pkRedGroupImage, pkRedGroupLevel, pkRedGroupText,
                    pkRedHeartScoreText, pkRedProgress, pkSeatParent, pkSeatSpace, pkSeats,
                    pkTimeText, seatBackground, pridaTecIngImage, volumeView);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message shows
        // the id as it is written in the layout rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
