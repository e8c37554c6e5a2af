/*
 * Wraps dialog_welfare_pay and exposes its root twice, as rootView and rootAlias, along with a
 * nested ConstraintLayout, three images and four texts. inflate builds the layout and calls bind.
 * bind casts the root first, then looks up eight children in order and throws on the first one
 * absent; otherwise it builds a holder whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class WelfarePayDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; both fields refer to the layout's root.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final ConstraintLayout clSurpriseBenefits;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView guangImg;

  @NonNull
  public final ImageView rewardIconImg;

  @NonNull
  public final TextView rewardNameTxt;

  @NonNull
  public final TextView rewardPriceTxt;

  @NonNull
  public final TextView tipTxt;

  @NonNull
  public final TextView titleTxt;

  public WelfarePayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootAlias, @NonNull ConstraintLayout clSurpriseBenefits,
      @NonNull ImageView closeImg, @NonNull ImageView guangImg, @NonNull ImageView rewardIconImg,
      @NonNull TextView rewardNameTxt, @NonNull TextView rewardPriceTxt, @NonNull TextView tipTxt,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.clSurpriseBenefits = clSurpriseBenefits;
    this.closeImg = closeImg;
    this.guangImg = guangImg;
    this.rewardIconImg = rewardIconImg;
    this.rewardNameTxt = rewardNameTxt;
    this.rewardPriceTxt = rewardPriceTxt;
    this.tipTxt = tipTxt;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfarePayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfarePayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView below does so only on request.
    View root = inflater.inflate(R.layout.dialog_welfare_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfarePayDialogBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of the wrong type fails with ClassCastException
    // before any child is checked, while a missing child only reaches the NullPointerException
    // further down.
    ConstraintLayout rootAlias_ = (ConstraintLayout) rootView;
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with that view's id still in id. A missing reward_name_txt, for
    // instance, skips the last three lookups and is the id named in the message.
    missingId: {
      id = R.id.cl_surprise_benefits;
      ConstraintLayout clSurpriseBenefits = ViewBindings.findChildViewById(rootView, id);
      if (clSurpriseBenefits == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.guang_img;
      ImageView guangImg = ViewBindings.findChildViewById(rootView, id);
      if (guangImg == null) {
        break missingId;
      }

      id = R.id.reward_icon_img;
      ImageView rewardIconImg = ViewBindings.findChildViewById(rootView, id);
      if (rewardIconImg == null) {
        break missingId;
      }

      id = R.id.reward_name_txt;
      TextView rewardNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewardNameTxt == null) {
        break missingId;
      }

      id = R.id.reward_price_txt;
      TextView rewardPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewardPriceTxt == null) {
        break missingId;
      }

      id = R.id.tip_txt;
      TextView tipTxt = ViewBindings.findChildViewById(rootView, id);
      if (tipTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // rootView is cast again here, so this field and rootAlias_ end up as the same object.
      return new WelfarePayDialogBinding((ConstraintLayout) rootView, rootAlias_, clSurpriseBenefits,
          closeImg, guangImg, rewardIconImg, rewardNameTxt, rewardPriceTxt, tipTxt, titleTxt);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
