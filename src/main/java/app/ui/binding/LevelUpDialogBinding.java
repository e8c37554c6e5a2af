/*
 * Binds the views of the dialog_level_up layout, including a Lottie animation view and a rounded
 * image view, into typed final fields. inflate creates the layout and passes its root to bind.
 * bind looks up nine children in order, throws on the first absent one, and otherwise builds the
 * instance with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class LevelUpDialogBinding {
  /**
   * The view given to bind. The cast there requires a ConstraintLayout root, or it throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat areaUnlockLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RoundedImageView iconImage;

  /**
   * A LottieAnimationView from the Lottie library; this binding only holds the reference and
   * starts no animation.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView privilegeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView unlockIconImage;

  @NonNull
  public final TextView unlockText;

  /**
   * Stores each argument as given. Four parameters are TextViews, so their order in a call decides
   * which text lands in which field.
   */
  public LevelUpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat areaUnlockLayout, @NonNull ImageView closeIv,
      @NonNull TextView contentText, @NonNull RoundedImageView iconImage,
      @NonNull LottieAnimationView lottieAnimation, @NonNull TextView privilegeText,
      @NonNull TextView titleText, @NonNull ImageView unlockIconImage,
      @NonNull TextView unlockText) {
    this.rootView = rootView;
    this.areaUnlockLayout = areaUnlockLayout;
    this.closeIv = closeIv;
    this.contentText = contentText;
    this.iconImage = iconImage;
    this.lottieAnimation = lottieAnimation;
    this.privilegeText = privilegeText;
    this.titleText = titleText;
    this.unlockIconImage = unlockIconImage;
    this.unlockText = unlockText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.dialog_level_up, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id still naming the view that was not found, and
    // the code after the block reports it.
    missingId: {
      id = R.id.area_unlock;
      LinearLayoutCompat areaUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaUnlockLayout == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.icon_img;
      RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.privilege_txt;
      TextView privilegeText = ViewBindings.findChildViewById(rootView, id);
      if (privilegeText == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unlock_icon_iv;
      ImageView unlockIconImage = ViewBindings.findChildViewById(rootView, id);
      if (unlockIconImage == null) {
        break missingId;
      }

      id = R.id.unlock_tv;
      TextView unlockText = ViewBindings.findChildViewById(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the lookups, which is the constructor's
      // parameter order.
      return new LevelUpDialogBinding((ConstraintLayout) rootView, areaUnlockLayout, closeIv,
          contentText, iconImage, lottieAnimation, privilegeText, titleText, unlockIconImage,
          unlockText);
    }
    // Reached only through a break. If lottie is absent, for instance, area_unlock through
    // icon_img were found, the message names the lottie id, and privilege_txt through unlock_tv
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
