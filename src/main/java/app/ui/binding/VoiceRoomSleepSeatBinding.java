/*
 * Binds a seat-mode layout whose root is a ConstraintLayout holding ten required children: a
 * LinearLayout, a HorizontalScrollView, a TextView, two TypeFontTextViews and five NetImageViews.
 * inflate creates the layout and passes its root to bind, which resolves each child in a fixed
 * order and stores them through the constructor in final fields. The class adds no behaviour
 * beyond those references and getRoot. A layout without one of these ids cannot be bound: bind
 * throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class VoiceRoomSleepSeatBinding {
    /**
     * The bound view itself; getRoot returns it, and it is the view added to a parent when
     * inflating attached.
     */
    public final ConstraintLayout rootLayout;

    public final LinearLayout discoSeatLayout;

    public final HorizontalScrollView horizontalScroll;

    public final NetImageView sleepMusicBgImage;

    public final TextView sleepMusicNameText;

    public final NetImageView sleepMusicStopImage;

    public final NetImageView sleepRewardsImage;

    public final NetImageView sleepTimeImage;

    public final TypeFontTextView sleepTimeLeftText;

    public final TypeFontTextView sleepTimeRightText;

    public final NetImageView sleepUnpackImage;

    public VoiceRoomSleepSeatBinding(ConstraintLayout rootLayout, LinearLayout discoSeatLayout,
                         HorizontalScrollView horizontalScroll, NetImageView sleepMusicBgImage,
                         TextView sleepMusicNameText, NetImageView sleepMusicStopImage,
                         NetImageView sleepRewardsImage, NetImageView sleepTimeImage,
                         TypeFontTextView sleepTimeLeftText, TypeFontTextView sleepTimeRightText,
                         NetImageView sleepUnpackImage) {
        this.rootLayout = rootLayout;
        this.discoSeatLayout = discoSeatLayout;
        this.horizontalScroll = horizontalScroll;
        this.sleepMusicBgImage = sleepMusicBgImage;
        this.sleepMusicNameText = sleepMusicNameText;
        this.sleepMusicStopImage = sleepMusicStopImage;
        this.sleepRewardsImage = sleepRewardsImage;
        this.sleepTimeImage = sleepTimeImage;
        this.sleepTimeLeftText = sleepTimeLeftText;
        this.sleepTimeRightText = sleepTimeRightText;
        this.sleepUnpackImage = sleepUnpackImage;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static VoiceRoomSleepSeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceRoomSleepSeatBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false so the returned view is the inflated
        // root rather than the parent. A true flag adds that root afterwards and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_voice_room_sleep_seat_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceRoomSleepSeatBinding bind(View rootView) {
        int id;

        // id is updated before every lookup, and a null result breaks out of this labeled block,
        // so after the block id is the resource of the missing view. For example, a layout lacking
        // sleep_time_right_tv passes the first eight lookups and fails with a message ending in
        // "id/sleep_time_right_tv". Lookups after the missing one never run.
        missingId: {
            id = R.id.disco_seat_ll;
            LinearLayout discoSeatLayout = ViewBindings.findChildViewById(rootView, id);
            if (discoSeatLayout == null) {
                break missingId;
            }

            id = R.id.horizontal_scroll;
            HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScroll == null) {
                break missingId;
            }

            id = R.id.sleepMusicBGIv;
            NetImageView sleepMusicBgImage = ViewBindings.findChildViewById(rootView, id);
            if (sleepMusicBgImage == null) {
                break missingId;
            }

            id = R.id.sleepMusicNameTxt;
            TextView sleepMusicNameText = ViewBindings.findChildViewById(rootView, id);
            if (sleepMusicNameText == null) {
                break missingId;
            }

            id = R.id.sleepMusicStopIv;
            NetImageView sleepMusicStopImage = ViewBindings.findChildViewById(rootView, id);
            if (sleepMusicStopImage == null) {
                break missingId;
            }

            id = R.id.sleep_rewards_iv;
            NetImageView sleepRewardsImage = ViewBindings.findChildViewById(rootView, id);
            if (sleepRewardsImage == null) {
                break missingId;
            }

            id = R.id.sleep_time_iv;
            NetImageView sleepTimeImage = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimeImage == null) {
                break missingId;
            }

            id = R.id.sleep_time_left_tv;
            TypeFontTextView sleepTimeLeftText = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimeLeftText == null) {
                break missingId;
            }

            id = R.id.sleep_time_right_tv;
            TypeFontTextView sleepTimeRightText = ViewBindings.findChildViewById(rootView, id);
            if (sleepTimeRightText == null) {
                break missingId;
            }

            id = R.id.sleep_unpack_iv;
            NetImageView sleepUnpackImage = ViewBindings.findChildViewById(rootView, id);
            if (sleepUnpackImage == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views. The root is cast to
            // ConstraintLayout, so a different root type throws ClassCastException here instead of
            // the missing-view error.
            return new VoiceRoomSleepSeatBinding((ConstraintLayout) rootView, discoSeatLayout, horizontalScroll,
                sleepMusicBgImage, sleepMusicNameText, sleepMusicStopImage, sleepRewardsImage,
                sleepTimeImage, sleepTimeLeftText, sleepTimeRightText, sleepUnpackImage);
        }
        // getResourceName turns the stored integer id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
