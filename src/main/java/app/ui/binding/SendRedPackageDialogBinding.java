/*
 * Gives typed, final references to the eleven child views of the send-red-package dialog layout,
 * whose root is a NestedScrollView rather than a ConstraintLayout. inflate builds
 * R.layout.dialog_send_red_package and hands the root to bind, or callers can bind a view they
 * built. bind resolves ids in a fixed order and returns the filled instance when every one is
 * found. Otherwise it throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class SendRedPackageDialogBinding {
  /**
   * Root of the dialog layout. bind casts its argument to NestedScrollView, so a layout with a
   * different root type fails there.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  /**
   * Bound from R.id.diamond_et and cast to EditText, the only editable view this binding holds;
   * the other diamond fields are plain TextViews.
   */
  @NonNull
  public final EditText diamondEt;

  @NonNull
  public final TextView diamondTv;

  @NonNull
  public final TextView diamondWarm;

  @NonNull
  public final TextView redPackActualPaymentTxt;

  @NonNull
  public final TextView redPackageCostTxt;

  @NonNull
  public final LinearLayout sendRedMoneyHintLl;

  @NonNull
  public final LinearLayout sendRedMoneyLl;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Copies the twelve references without checking them; bind is what ensures each was found.
   */
  public SendRedPackageDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeIv, @NonNull TextView descTv, @NonNull EditText diamondEt,
      @NonNull TextView diamondTv, @NonNull TextView diamondWarm,
      @NonNull TextView redPackActualPaymentTxt, @NonNull TextView redPackageCostTxt,
      @NonNull LinearLayout sendRedMoneyHintLl, @NonNull LinearLayout sendRedMoneyLl,
      @NonNull TextView sendTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.diamondEt = diamondEt;
    this.diamondTv = diamondTv;
    this.diamondWarm = diamondWarm;
    this.redPackActualPaymentTxt = redPackActualPaymentTxt;
    this.redPackageCostTxt = redPackageCostTxt;
    this.sendRedMoneyHintLl = sendRedMoneyHintLl;
    this.sendRedMoneyLl = sendRedMoneyLl;
    this.sendTv = sendTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SendRedPackageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must place getRoot() in a
    // window or hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendRedPackageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on every call, so the inflater returns the dialog root. Attaching happens
    // only through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_send_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendRedPackageDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null, so when close_iv is absent none of the later ten ids is
      // checked.
      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ChildFinder.findChild(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) ChildFinder.findChild(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.diamond_et;
      EditText diamondEt = (EditText) ChildFinder.findChild(rootView, id);
      if (diamondEt == null) {
        break missingId;
      }

      id = R.id.diamond_tv;
      TextView diamondTv = (TextView) ChildFinder.findChild(rootView, id);
      if (diamondTv == null) {
        break missingId;
      }

      id = R.id.diamond_warm;
      TextView diamondWarm = (TextView) ChildFinder.findChild(rootView, id);
      if (diamondWarm == null) {
        break missingId;
      }

      id = R.id.red_pack_actual_payment_txt;
      TextView redPackActualPaymentTxt = (TextView) ChildFinder.findChild(rootView, id);
      if (redPackActualPaymentTxt == null) {
        break missingId;
      }

      id = R.id.red_package_cost_txt;
      TextView redPackageCostTxt = (TextView) ChildFinder.findChild(rootView, id);
      if (redPackageCostTxt == null) {
        break missingId;
      }

      id = R.id.send_red_money_hint_ll;
      LinearLayout sendRedMoneyHintLl = (LinearLayout) ChildFinder.findChild(rootView, id);
      if (sendRedMoneyHintLl == null) {
        break missingId;
      }

      id = R.id.send_red_money_ll;
      LinearLayout sendRedMoneyLl = (LinearLayout) ChildFinder.findChild(rootView, id);
      if (sendRedMoneyLl == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = (TextView) ChildFinder.findChild(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ChildFinder.findChild(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed; rootView is cast to NestedScrollView here,
      // last.
      return new SendRedPackageDialogBinding((NestedScrollView) rootView, closeIv, descTv, diamondEt,
          diamondTv, diamondWarm, redPackActualPaymentTxt, redPackageCostTxt, sendRedMoneyHintLl,
          sendRedMoneyLl, sendTv, titleTv);
    }
    // id still holds the failing lookup's id. For example, a missing send_tv yields a message
    // ending in a name like package:id/send_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
