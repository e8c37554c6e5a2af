/*
 * Binds the views of R.layout.room_pk_3d_dialog_set: two switches, three radio buttons, and
 * several text, image and ConstraintLayout views, plus the root itself. inflate builds the tree
 * without attaching it, adds it to the parent when asked, and hands it to bind. bind looks up
 * fifteen child ids in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The root appears twice in the result, as root and as
 * pkSetRootLayout, both being the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class RoomPkDialogSetBinding {
  @NonNull
  public final ConstraintLayout root;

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
  public final ImageView pkSetBgIv;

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
   * Refers to the same object as root, because bind sets both from the one rootView, so changes
   * made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout pkSetRootLayout;

  @NonNull
  public final RadioButton timeFifteenRbt;

  @NonNull
  public final RadioButton timeSixtyRbt;

  @NonNull
  public final RadioButton timeThirtyRbt;

  /**
   * Arguments are stored as given; passing a pkSetRootLayout other than rootView would break the
   * sameness that bind keeps between the two fields.
   */
  public RoomPkDialogSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat openPkInviteSwitcher, @NonNull TextView openPkRandomHint,
      @NonNull SwitchCompat openPkRandomSwitcher, @NonNull TextView openPkRandomTitle,
      @NonNull ConstraintLayout pkRandomCl, @NonNull ImageView pkSetBgIv,
      @NonNull ImageView pkSetCloseIv, @NonNull TextView pkSetConfirmTv,
      @NonNull ConstraintLayout pkSetInvite, @NonNull ImageView pkSetTitleIv,
      @NonNull ConstraintLayout pkTimeCl, @NonNull TextView pkTimeTv,
      @NonNull ConstraintLayout pkSetRootLayout, @NonNull RadioButton timeFifteenRbt,
      @NonNull RadioButton timeSixtyRbt, @NonNull RadioButton timeThirtyRbt) {
    this.root = rootView;
    this.openPkInviteSwitcher = openPkInviteSwitcher;
    this.openPkRandomHint = openPkRandomHint;
    this.openPkRandomSwitcher = openPkRandomSwitcher;
    this.openPkRandomTitle = openPkRandomTitle;
    this.pkRandomCl = pkRandomCl;
    this.pkSetBgIv = pkSetBgIv;
    this.pkSetCloseIv = pkSetCloseIv;
    this.pkSetConfirmTv = pkSetConfirmTv;
    this.pkSetInvite = pkSetInvite;
    this.pkSetTitleIv = pkSetTitleIv;
    this.pkTimeCl = pkTimeCl;
    this.pkTimeTv = pkTimeTv;
    this.pkSetRootLayout = pkSetRootLayout;
    this.timeFifteenRbt = timeFifteenRbt;
    this.timeSixtyRbt = timeSixtyRbt;
    this.timeThirtyRbt = timeThirtyRbt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomPkDialogSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkDialogSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params and the call returns the new
    // root instead of the parent; attaching happens in the addView below.
    View root = inflater.inflate(R.layout.room_pk_3d_dialog_set, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkDialogSetBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still holds the id whose view was
    // absent, which the message below reports.
    int id;
    // The first null lookup breaks out, and no later id is looked up; the return is reached only
    // when all fifteen children exist.
    missingId: {
      id = R.id.open_pk_invite_switcher;
      SwitchCompat openPkInviteSwitcher = ChildFinder.findChildById(rootView, id);
      if (openPkInviteSwitcher == null) {
        break missingId;
      }

      id = R.id.open_pk_random_hint;
      TextView openPkRandomHint = ChildFinder.findChildById(rootView, id);
      if (openPkRandomHint == null) {
        break missingId;
      }

      // The ids mix naming styles: openPkRandomSwitcher, pkSetBgIv and the three time radio
      // buttons are camelCase while the rest are snake_case. Each lookup uses the name exactly as
      // it appears in R.id.
      id = R.id.openPkRandomSwitcher;
      SwitchCompat openPkRandomSwitcher = ChildFinder.findChildById(rootView, id);
      if (openPkRandomSwitcher == null) {
        break missingId;
      }

      id = R.id.open_pk_random_title;
      TextView openPkRandomTitle = ChildFinder.findChildById(rootView, id);
      if (openPkRandomTitle == null) {
        break missingId;
      }

      id = R.id.pk_random_cl;
      ConstraintLayout pkRandomCl = ChildFinder.findChildById(rootView, id);
      if (pkRandomCl == null) {
        break missingId;
      }

      id = R.id.pkSetBgIv;
      ImageView pkSetBgIv = ChildFinder.findChildById(rootView, id);
      if (pkSetBgIv == null) {
        break missingId;
      }

      id = R.id.pk_set_close_iv;
      ImageView pkSetCloseIv = ChildFinder.findChildById(rootView, id);
      if (pkSetCloseIv == null) {
        break missingId;
      }

      id = R.id.pk_set_confirm_tv;
      TextView pkSetConfirmTv = ChildFinder.findChildById(rootView, id);
      if (pkSetConfirmTv == null) {
        break missingId;
      }

      id = R.id.pk_set_invite;
      ConstraintLayout pkSetInvite = ChildFinder.findChildById(rootView, id);
      if (pkSetInvite == null) {
        break missingId;
      }

      id = R.id.pk_set_title_iv;
      ImageView pkSetTitleIv = ChildFinder.findChildById(rootView, id);
      if (pkSetTitleIv == null) {
        break missingId;
      }

      id = R.id.pk_time_cl;
      ConstraintLayout pkTimeCl = ChildFinder.findChildById(rootView, id);
      if (pkTimeCl == null) {
        break missingId;
      }

      id = R.id.pk_time_tv;
      TextView pkTimeTv = ChildFinder.findChildById(rootView, id);
      if (pkTimeTv == null) {
        break missingId;
      }

      // The root is cast here, before the radio buttons are looked up. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even if a radio button is also
      // absent. This step has no id, so it needs no null check.
      ConstraintLayout pkSetRootLayout = (ConstraintLayout) rootView;

      // The three time choices are bound in the order fifteen, sixty, thirty. The order only
      // decides which id is reported when more than one is absent.
      id = R.id.timeFifteenRbt;
      RadioButton timeFifteenRbt = ChildFinder.findChildById(rootView, id);
      if (timeFifteenRbt == null) {
        break missingId;
      }

      id = R.id.timeSixtyRbt;
      RadioButton timeSixtyRbt = ChildFinder.findChildById(rootView, id);
      if (timeSixtyRbt == null) {
        break missingId;
      }

      id = R.id.timeThirtyRbt;
      RadioButton timeThirtyRbt = ChildFinder.findChildById(rootView, id);
      if (timeThirtyRbt == null) {
        break missingId;
      }

      return new RoomPkDialogSetBinding((ConstraintLayout) rootView, openPkInviteSwitcher,
          openPkRandomHint, openPkRandomSwitcher, openPkRandomTitle, pkRandomCl, pkSetBgIv,
          pkSetCloseIv, pkSetConfirmTv, pkSetInvite, pkSetTitleIv, pkTimeCl, pkTimeTv,
          pkSetRootLayout, timeFifteenRbt, timeSixtyRbt, timeThirtyRbt);
    }
    // The resource name turns the numeric id into readable text. For example, an absent pk_time_tv
    // gives a message ending in pk_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
