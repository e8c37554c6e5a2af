/*
 * Binds the views of the exclusive_recommend_time_limite_benfit_dialog layout to typed final
 * fields. inflate builds the tree and passes it to bind, which looks up fourteen required children
 * under the root in a fixed order. bind either builds the binding or throws a NullPointerException
 * naming the first id it could not find. Two of the children, giftBg and giftPreviewView, are kept
 * as plain View with no cast, so any view type in the layout satisfies them; the rest are cast to
 * the widget types their fields declare.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

public final class TimeLimitGiftBenefitDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed only as View because bind stores the found view without a cast.
   */
  @NonNull
  public final View giftBg;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final TextView furNameText;

  @NonNull
  public final TextView hint0Text;

  @NonNull
  public final TextView hint1Text;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final ImageView giftPreviewImage;

  @NonNull
  public final TextView giftTimeText;

  @NonNull
  public final ImageView giveImage;

  @NonNull
  public final ImageView haveGiftPreviewImage;

  @NonNull
  public final TextView haveNumText;

  @NonNull
  public final ImageView closeImage;

  /**
   * Also held as an uncast View, like giftBg.
   */
  @NonNull
  public final View giftPreviewView;

  @NonNull
  public final ImageView headerImage;

  /**
   * Takes the root and the fourteen children in the same order bind finds them and stores them
   * without checks, so the non-null annotations are backed by bind's lookups only when
   * construction goes through bind.
   */
  public TimeLimitGiftBenefitDialogBinding(@NonNull ConstraintLayout root, @NonNull View giftBg,
      @NonNull ConstraintLayout giftLayout, @NonNull TextView furNameText,
      @NonNull TextView hint0Text, @NonNull TextView hint1Text, @NonNull TextView giftNameText,
      @NonNull ImageView giftPreviewImage, @NonNull TextView giftTimeText,
      @NonNull ImageView giveImage, @NonNull ImageView haveGiftPreviewImage,
      @NonNull TextView haveNumText, @NonNull ImageView closeImage,
      @NonNull View giftPreviewView, @NonNull ImageView headerImage) {
    this.root = root;
    this.giftBg = giftBg;
    this.giftLayout = giftLayout;
    this.furNameText = furNameText;
    this.hint0Text = hint0Text;
    this.hint1Text = hint1Text;
    this.giftNameText = giftNameText;
    this.giftPreviewImage = giftPreviewImage;
    this.giftTimeText = giftTimeText;
    this.giveImage = giveImage;
    this.haveGiftPreviewImage = haveGiftPreviewImage;
    this.haveNumText = haveNumText;
    this.closeImage = closeImage;
    this.giftPreviewView = giftPreviewView;
    this.headerImage = headerImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TimeLimitGiftBenefitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the layout's root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLimitGiftBenefitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater produce matching layout params while attachment is left to the step
    // below; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.exclusive_recommend_time_limite_benfit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLimitGiftBenefitDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.timeLimitGiftBg;
      View giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftCl;
      // A view of the wrong type surfaces as ClassCastException, not as the missing-view
      // exception, since only null results reach the break.
      ConstraintLayout giftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftFurNameTxt;
      TextView furNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (furNameText == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftHint0;
      TextView hint0Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint0Text == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftHint1;
      TextView hint1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint1Text == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftNameTxt;
      TextView giftNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftPreviewIv;
      ImageView giftPreviewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftPreviewImage == null) {
        break missingId;
      }

      id = R.id.timeLimitGiftTimeTxt;
      TextView giftTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftTimeText == null) {
        break missingId;
      }

      id = R.id.timeLimitGiveIv;
      ImageView giveImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giveImage == null) {
        break missingId;
      }

      id = R.id.timeLimitHaveGiftPreviewIv;
      ImageView haveGiftPreviewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (haveGiftPreviewImage == null) {
        break missingId;
      }

      id = R.id.timeLimitHaveNumTxt;
      TextView haveNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (haveNumText == null) {
        break missingId;
      }

      id = R.id.timeLimiteCloseIv;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.timeLimiteGiftPreviewView;
      View giftPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (giftPreviewView == null) {
        break missingId;
      }

      id = R.id.timeLimiteHeaderIv;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups, so a root that is not a
      // ConstraintLayout is detected last.
      return new TimeLimitGiftBenefitDialogBinding((ConstraintLayout) rootView, giftBg, giftLayout,
          furNameText, hint0Text, hint1Text, giftNameText, giftPreviewImage, giftTimeText, giveImage,
          haveGiftPreviewImage, haveNumText, closeImage, giftPreviewView, headerImage);
    }
    // If timeLimitGiftHint1 is absent, id still equals R.id.timeLimitGiftHint1, the nine later
    // lookups are skipped, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
