/*
 * Binds R.layout.dialog_voice_room_pk_set, holding fifteen child views found by id plus a
 * container field that is the root itself. The inflate methods build the layout and delegate to
 * bind. bind looks up each child through ChildFinder in a fixed order, casting it to its field
 * type, and throws with the resource name of the first view that is not found. The field named
 * container and the field named root refer to the same ConstraintLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class VoiceRoomPkSetDialogBinding {

    /**
     * This is the same object as root, since bind takes it by casting the root view rather than by
     * an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SwitchCompat openPkInviteSwitcher;

    @NonNull
    public final TextView openPkRandomHint;

    @NonNull
    public final SwitchCompat openPkRandomSwitcher;

    @NonNull
    public final TextView openPkRandomTitle;

    @NonNull
    public final ConstraintLayout pkRandomCl;

    @NonNull
    public final ImageView pkSetCloseIv;

    @NonNull
    public final TextView pkSetConfirmTv;

    @NonNull
    public final ConstraintLayout pkSetInvite;

    @NonNull
    public final ImageView pkSetTitleIv;

    @NonNull
    public final ConstraintLayout pkTimeCl;

    @NonNull
    public final TextView pkTimeTv;

    /**
     * These four TextView fields share one type, so swapping their order in bind or the
     * constructor call would go unnoticed by the compiler.
     */
    @NonNull
    public final TextView timeFifteen;

    @NonNull
    public final TextView timeFive;

    @NonNull
    public final TextView timeSixty;

    @NonNull
    public final TextView timeThirtyFive;

    public final ConstraintLayout root;

    /**
     * The parameter order differs from the field declaration order: container is the thirteenth
     * parameter, between pkTimeTv and timeFifteen. Any caller must pass the arguments in this
     * order.
     */
    public VoiceRoomPkSetDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchCompat openPkInviteSwitcher, @NonNull TextView openPkRandomHint,
            @NonNull SwitchCompat openPkRandomSwitcher, @NonNull TextView openPkRandomTitle,
            @NonNull ConstraintLayout pkRandomCl, @NonNull ImageView pkSetCloseIv,
            @NonNull TextView pkSetConfirmTv, @NonNull ConstraintLayout pkSetInvite,
            @NonNull ImageView pkSetTitleIv, @NonNull ConstraintLayout pkTimeCl,
            @NonNull TextView pkTimeTv, @NonNull ConstraintLayout container,
            @NonNull TextView timeFifteen, @NonNull TextView timeFive, @NonNull TextView timeSixty,
            @NonNull TextView timeThirtyFive) {
        this.root = rootView;
        this.openPkInviteSwitcher = openPkInviteSwitcher;
        this.openPkRandomHint = openPkRandomHint;
        this.openPkRandomSwitcher = openPkRandomSwitcher;
        this.openPkRandomTitle = openPkRandomTitle;
        this.pkRandomCl = pkRandomCl;
        this.pkSetCloseIv = pkSetCloseIv;
        this.pkSetConfirmTv = pkSetConfirmTv;
        this.pkSetInvite = pkSetInvite;
        this.pkSetTitleIv = pkSetTitleIv;
        this.pkTimeCl = pkTimeCl;
        this.pkTimeTv = pkTimeTv;
        this.container = container;
        this.timeFifteen = timeFifteen;
        this.timeFive = timeFive;
        this.timeSixty = timeSixty;
        this.timeThirtyFive = timeThirtyFive;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceRoomPkSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used and the view is not attached, so the caller must add getRoot() to a
        // view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceRoomPkSetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the layout root; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_voice_room_pk_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceRoomPkSetDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Every break leaves id at the lookup that failed, which the code after this block turns
        // into the exception message.
        missingId: {
            id = R.id.open_pk_invite_switcher;
            // SwitchCompat comes from AndroidX AppCompat, so a platform Switch under this id would
            // fail this cast.
            SwitchCompat openPkInviteSwitcher = (SwitchCompat) ChildFinder.findChild(rootView, id);
            if (openPkInviteSwitcher == null) {
                break missingId;
            }

            id = R.id.open_pk_random_hint;
            TextView openPkRandomHint = (TextView) ChildFinder.findChild(rootView, id);
            if (openPkRandomHint == null) {
                break missingId;
            }

            id = R.id.open_pk_random_switcher;
            SwitchCompat openPkRandomSwitcher = (SwitchCompat) ChildFinder.findChild(rootView, id);
            if (openPkRandomSwitcher == null) {
                break missingId;
            }

            id = R.id.open_pk_random_title;
            TextView openPkRandomTitle = (TextView) ChildFinder.findChild(rootView, id);
            if (openPkRandomTitle == null) {
                break missingId;
            }

            id = R.id.pk_random_cl;
            ConstraintLayout pkRandomCl = (ConstraintLayout) ChildFinder.findChild(rootView, id);
            if (pkRandomCl == null) {
                break missingId;
            }

            id = R.id.pk_set_close_iv;
            ImageView pkSetCloseIv = (ImageView) ChildFinder.findChild(rootView, id);
            if (pkSetCloseIv == null) {
                break missingId;
            }

            id = R.id.pk_set_confirm_tv;
            TextView pkSetConfirmTv = (TextView) ChildFinder.findChild(rootView, id);
            if (pkSetConfirmTv == null) {
                break missingId;
            }

            // pkSetInvite, pkRandomCl and pkTimeCl are all ConstraintLayouts, so only their ids
            // distinguish them.
            id = R.id.pk_set_invite;
            ConstraintLayout pkSetInvite = (ConstraintLayout) ChildFinder.findChild(rootView, id);
            if (pkSetInvite == null) {
                break missingId;
            }

            id = R.id.pk_set_title_iv;
            ImageView pkSetTitleIv = (ImageView) ChildFinder.findChild(rootView, id);
            if (pkSetTitleIv == null) {
                break missingId;
            }

            id = R.id.pk_time_cl;
            ConstraintLayout pkTimeCl = (ConstraintLayout) ChildFinder.findChild(rootView, id);
            if (pkTimeCl == null) {
                break missingId;
            }

            id = R.id.pk_time_tv;
            TextView pkTimeTv = (TextView) ChildFinder.findChild(rootView, id);
            if (pkTimeTv == null) {
                break missingId;
            }

            // No lookup happens here, so this step cannot break; a root that is not a
            // ConstraintLayout throws ClassCastException at this line before the remaining lookups
            // run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The time_* lookups run after the container cast, so a bad root type is reported
            // before a missing time view.
            id = R.id.time_fifteen;
            TextView timeFifteen = (TextView) ChildFinder.findChild(rootView, id);
            if (timeFifteen == null) {
                break missingId;
            }

            id = R.id.time_five;
            TextView timeFive = (TextView) ChildFinder.findChild(rootView, id);
            if (timeFive == null) {
                break missingId;
            }

            id = R.id.time_sixty;
            TextView timeSixty = (TextView) ChildFinder.findChild(rootView, id);
            if (timeSixty == null) {
                break missingId;
            }

            // This is the last required lookup; only if it succeeds is the binding built.
            id = R.id.time_thirty_five;
            TextView timeThirtyFive = (TextView) ChildFinder.findChild(rootView, id);
            if (timeThirtyFive == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, not the field order, with
            // container placed after pkTimeTv. The root is cast again here, which is the same
            // object as container.
            return new VoiceRoomPkSetDialogBinding((ConstraintLayout) rootView, openPkInviteSwitcher,
                    openPkRandomHint, openPkRandomSwitcher, openPkRandomTitle, pkRandomCl,
                    pkSetCloseIv, pkSetConfirmTv, pkSetInvite, pkSetTitleIv, pkTimeCl, pkTimeTv,
                    container, timeFifteen, timeFive, timeSixty, timeThirtyFive);
        }
        // Only reached through a break, so id names the first view, in lookup order, that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
