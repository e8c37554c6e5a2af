/*
 * Holds references to the views of the red-packet info dialog, from images and text views to a
 * ViewStub, under a ConstraintLayout root. inflate builds the tree from dialog_red_packet_info and
 * calls bind, which checks each id in a fixed order and throws naming the first one absent. A
 * binding that is returned therefore has all eleven fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class RedPacketInfoDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView diamondNameTv;

  @NonNull
  public final TypeFontTextView diamondTv;

  /**
   * An inflated ViewStub leaves the view hierarchy, so after inflation this field still points at
   * the detached stub, and a later bind on the same root can fail at the r_vs lookup.
   */
  @NonNull
  public final ViewStub rVs;

  @NonNull
  public final ImageView redOpenIv;

  @NonNull
  public final TextView redTipIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userNameTv;

  public RedPacketInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull ImageView bgIv, @NonNull ImageView closeIv,
      @NonNull TextView diamondNameTv, @NonNull TypeFontTextView diamondTv, @NonNull ViewStub rVs,
      @NonNull ImageView redOpenIv, @NonNull TextView redTipIv, @NonNull TextView titleTv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.diamondNameTv = diamondNameTv;
    this.diamondTv = diamondTv;
    this.rVs = rVs;
    this.redOpenIv = redOpenIv;
    this.redTipIv = redTipIv;
    this.titleTv = titleTv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent-derived layout params and is
    // returned unattached; the caller places getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_red_packet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById returns through a generic type, so a view under this id of a different
      // class throws ClassCastException on assignment instead of taking the missing-view path.
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.diamond_name_tv;
      TextView diamondNameTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondNameTv == null) {
        break missingId;
      }

      id = R.id.diamond_tv;
      TypeFontTextView diamondTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondTv == null) {
        break missingId;
      }

      id = R.id.r_vs;
      ViewStub rVs = ViewBindings.findChildViewById(rootView, id);
      if (rVs == null) {
        break missingId;
      }

      id = R.id.red_open_iv;
      ImageView redOpenIv = ViewBindings.findChildViewById(rootView, id);
      if (redOpenIv == null) {
        break missingId;
      }

      id = R.id.red_tip_iv;
      TextView redTipIv = ViewBindings.findChildViewById(rootView, id);
      if (redTipIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Arguments are positional and several share the TextView or ImageView type, so a swapped
      // pair still compiles but wires the wrong view to a field.
      return new RedPacketInfoDialogBinding((ConstraintLayout) rootView, avatarIv, bgIv, closeIv,
          diamondNameTv, diamondTv, rVs, redOpenIv, redTipIv, titleTv, userNameTv);
    }
    // Reached only by a break, so id holds the first absent view in lookup order; with close_iv
    // and title_tv both absent the message names close_iv, written like '<package>:id/close_iv'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
