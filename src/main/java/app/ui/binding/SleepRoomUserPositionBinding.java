/*
 * Inflates or binds the sleep room position layout, exposing a horizontal scroller, background
 * views, a Space, a LinearLayoutCompat and twelve included layouts, each wrapped in a binding
 * object. bind checks every child in a fixed order: plain views are cast after a null check, and
 * each include is null-checked and then passed to its binding class's bind before the next lookup.
 * The first child not found stops the sequence and raises a NullPointerException naming its
 * resource. Several include slots share a binding class, so a field's type does not follow the
 * number in its name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBindings;

/** Layout: layout_sleep_room_user_position */
public final class SleepRoomUserPositionBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final HorizontalScrollView horizontalScroll;

    /**
     * Slots 0 and 8 share TentKey0Binding.
     */
    @NonNull
    public final TentKey0Binding layoutTentKey0Include;

    /**
     * Slots 10 and 5 share layout_tent_key10.
     */
    @NonNull
    public final layout_tent_key10 layoutTentKey10Include;

    /**
     * Slots 11 and 9 share layout_tent_key11.
     */
    @NonNull
    public final layout_tent_key11 layoutTentKey11Include;

    /**
     * Slots 1 and 6 share layout_tent_key1.
     */
    @NonNull
    public final layout_tent_key1 layoutTentKey1Include;

    @NonNull
    public final layout_tent_key2 layoutTentKey2Include;

    @NonNull
    public final layout_tent_key3 layoutTentKey3Include;

    /**
     * Slots 4 and 7 share TentKey4Binding, so code written for one of them applies to the other
     * only if their layouts match.
     */
    @NonNull
    public final TentKey4Binding layoutTentKey4Include;

    /**
     * Typed layout_tent_key10 and bound with that class, not with a slot-5 binding.
     */
    @NonNull
    public final layout_tent_key10 layoutTentKey5Include;

    /**
     * Typed layout_tent_key1 and bound with that class.
     */
    @NonNull
    public final layout_tent_key1 layoutTentKey6Include;

    /**
     * Typed TentKey4Binding, the same class as layoutTentKey4Include.
     */
    @NonNull
    public final TentKey4Binding layoutTentKey7Include;

    /**
     * Typed TentKey0Binding, the same class as layoutTentKey0Include.
     */
    @NonNull
    public final TentKey0Binding layoutTentKey8Include;

    /**
     * Typed layout_tent_key11, the same class as layoutTentKey11Include.
     */
    @NonNull
    public final layout_tent_key11 layoutTentKey9Include;

    @NonNull
    public final NetImageView sleepRoomBg;

    @NonNull
    public final SVGAImageView sleepRoomTopBgSvga;

    @NonNull
    public final Space space;

    @NonNull
    public final LinearLayoutCompat tentKey7Ll;

    public SleepRoomUserPositionBinding(
        @NonNull ConstraintLayout root,
        @NonNull HorizontalScrollView horizontalScroll,
        @NonNull TentKey0Binding layoutTentKey0Include,
        @NonNull layout_tent_key10 layoutTentKey10Include,
        @NonNull layout_tent_key11 layoutTentKey11Include,
        @NonNull layout_tent_key1 layoutTentKey1Include,
        @NonNull layout_tent_key2 layoutTentKey2Include,
        @NonNull layout_tent_key3 layoutTentKey3Include,
        @NonNull TentKey4Binding layoutTentKey4Include,
        @NonNull layout_tent_key10 layoutTentKey5Include,
        @NonNull layout_tent_key1 layoutTentKey6Include,
        @NonNull TentKey4Binding layoutTentKey7Include,
        @NonNull TentKey0Binding layoutTentKey8Include,
        @NonNull layout_tent_key11 layoutTentKey9Include,
        @NonNull NetImageView sleepRoomBg,
        @NonNull SVGAImageView sleepRoomTopBgSvga,
        @NonNull Space space,
        @NonNull LinearLayoutCompat tentKey7Ll
    ) {
        this.root = root;
        this.horizontalScroll = horizontalScroll;
        this.layoutTentKey0Include = layoutTentKey0Include;
        this.layoutTentKey10Include = layoutTentKey10Include;
        this.layoutTentKey11Include = layoutTentKey11Include;
        this.layoutTentKey1Include = layoutTentKey1Include;
        this.layoutTentKey2Include = layoutTentKey2Include;
        this.layoutTentKey3Include = layoutTentKey3Include;
        this.layoutTentKey4Include = layoutTentKey4Include;
        this.layoutTentKey5Include = layoutTentKey5Include;
        this.layoutTentKey6Include = layoutTentKey6Include;
        this.layoutTentKey7Include = layoutTentKey7Include;
        this.layoutTentKey8Include = layoutTentKey8Include;
        this.layoutTentKey9Include = layoutTentKey9Include;
        this.sleepRoomBg = sleepRoomBg;
        this.sleepRoomTopBgSvga = sleepRoomTopBgSvga;
        this.space = space;
        this.tentKey7Ll = tentKey7Ll;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SleepRoomUserPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SleepRoomUserPositionBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches, so the layout's root comes back and is handed to bind; parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.layout_sleep_room_user_position, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SleepRoomUserPositionBinding bind(@NonNull View rootView) {
        int id;
        // These locals are final and assigned once inside the block; the constructor call is
        // reached only when every assignment has run, which satisfies definite assignment.
        final HorizontalScrollView horizontalScroll;
        final TentKey0Binding layoutTentKey0Include;
        final layout_tent_key10 layoutTentKey10Include;
        final layout_tent_key11 layoutTentKey11Include;
        final layout_tent_key1 layoutTentKey1Include;
        final layout_tent_key2 layoutTentKey2Include;
        final layout_tent_key3 layoutTentKey3Include;
        final TentKey4Binding layoutTentKey4Include;
        final layout_tent_key10 layoutTentKey5Include;
        final layout_tent_key1 layoutTentKey6Include;
        final TentKey4Binding layoutTentKey7Include;
        final TentKey0Binding layoutTentKey8Include;
        final layout_tent_key11 layoutTentKey9Include;
        final NetImageView sleepRoomBg;
        final SVGAImageView sleepRoomTopBgSvga;
        final Space space;
        final LinearLayoutCompat tentKey7Ll;
        // A missing view breaks out to the throw below, with id naming it
        missingId: {
            // The checks run horizontal_scroll, then includes 0, 10, 11, 1 through 9, then the
            // background views, space and tent_key7_ll; this order decides which id a failure
            // names.
            id = R.id.horizontal_scroll;
            horizontalScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalScroll == null) {
                break missingId;
            }

            id = R.id.layout_tent_key0_include;
            // The include root is fetched as a plain View so its absence is reported under this id
            // before any binding class runs.
            View layoutTentKey0IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey0IncludeView == null) {
                break missingId;
            }

            // Binding right after the null check means anything raised inside an include's bind
            // stops the sequence before later ids are checked.
            layoutTentKey0Include = TentKey0Binding.bind(layoutTentKey0IncludeView);

            id = R.id.layout_tent_key10_include;
            View layoutTentKey10IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey10IncludeView == null) {
                break missingId;
            }

            // Include 10 comes second in the order, directly after include 0, not in numeric
            // order.
            layoutTentKey10Include = layout_tent_key10.bind(layoutTentKey10IncludeView);

            id = R.id.layout_tent_key11_include;
            View layoutTentKey11IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey11IncludeView == null) {
                break missingId;
            }

            layoutTentKey11Include = layout_tent_key11.bind(layoutTentKey11IncludeView);

            id = R.id.layout_tent_key1_include;
            View layoutTentKey1IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey1IncludeView == null) {
                break missingId;
            }

            layoutTentKey1Include = layout_tent_key1.bind(layoutTentKey1IncludeView);

            id = R.id.layout_tent_key2_include;
            View layoutTentKey2IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey2IncludeView == null) {
                break missingId;
            }

            layoutTentKey2Include = layout_tent_key2.bind(layoutTentKey2IncludeView);

            id = R.id.layout_tent_key3_include;
            View layoutTentKey3IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey3IncludeView == null) {
                break missingId;
            }

            layoutTentKey3Include = layout_tent_key3.bind(layoutTentKey3IncludeView);

            id = R.id.layout_tent_key4_include;
            View layoutTentKey4IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey4IncludeView == null) {
                break missingId;
            }

            layoutTentKey4Include = TentKey4Binding.bind(layoutTentKey4IncludeView);

            // Slot 5 is looked up by its own id but bound with layout_tent_key10, the class used
            // for slot 10.
            id = R.id.layout_tent_key5_include;
            View layoutTentKey5IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey5IncludeView == null) {
                break missingId;
            }

            layoutTentKey5Include = layout_tent_key10.bind(layoutTentKey5IncludeView);

            id = R.id.layout_tent_key6_include;
            View layoutTentKey6IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey6IncludeView == null) {
                break missingId;
            }

            // Slot 6 reuses layout_tent_key1.
            layoutTentKey6Include = layout_tent_key1.bind(layoutTentKey6IncludeView);

            id = R.id.layout_tent_key7_include;
            View layoutTentKey7IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey7IncludeView == null) {
                break missingId;
            }

            // Slot 7 reuses TentKey4Binding, the class used for slot 4.
            layoutTentKey7Include = TentKey4Binding.bind(layoutTentKey7IncludeView);

            id = R.id.layout_tent_key8_include;
            View layoutTentKey8IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey8IncludeView == null) {
                break missingId;
            }

            // Slot 8 reuses TentKey0Binding.
            layoutTentKey8Include = TentKey0Binding.bind(layoutTentKey8IncludeView);

            id = R.id.layout_tent_key9_include;
            View layoutTentKey9IncludeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTentKey9IncludeView == null) {
                break missingId;
            }

            // Slot 9 reuses layout_tent_key11.
            layoutTentKey9Include = layout_tent_key11.bind(layoutTentKey9IncludeView);

            // Plain views resume after all twelve includes, so an absent include is reported
            // before an absent background.
            id = R.id.sleep_room_bg;
            sleepRoomBg = (NetImageView) ViewBindings.findChildViewById(rootView, id);
            if (sleepRoomBg == null) {
                break missingId;
            }

            id = R.id.sleep_room_top_bg_svga;
            sleepRoomTopBgSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (sleepRoomTopBgSvga == null) {
                break missingId;
            }

            id = R.id.space;
            space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // tent_key7_ll is a separate top-level view checked last, apart from
            // layout_tent_key7_include; if only it is absent, every other lookup succeeds first.
            id = R.id.tent_key7_ll;
            tentKey7Ll = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (tentKey7Ll == null) {
                break missingId;
            }

            // The root cast happens only here, so a wrong root type shows up only after every
            // child is found.
            return new SleepRoomUserPositionBinding(
                (ConstraintLayout) rootView,
                horizontalScroll,
                layoutTentKey0Include,
                layoutTentKey10Include,
                layoutTentKey11Include,
                layoutTentKey1Include,
                layoutTentKey2Include,
                layoutTentKey3Include,
                layoutTentKey4Include,
                layoutTentKey5Include,
                layoutTentKey6Include,
                layoutTentKey7Include,
                layoutTentKey8Include,
                layoutTentKey9Include,
                sleepRoomBg,
                sleepRoomTopBgSvga,
                space,
                tentKey7Ll
            );
        }

        // id names the first lookup that returned null; for example, if only sleep_room_bg is
        // absent, all fourteen earlier lookups succeed and the message ends with sleep_room_bg's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)
        ));
    }
}
