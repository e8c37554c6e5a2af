/*
 * Gives typed, final references to the nine child views of the exclusive recommendation dialog
 * layout, plus its ConstraintLayout root. inflate creates the layout from
 * R.layout.exclusive_recommend_dialog and hands the root to bind. bind resolves each id in a fixed
 * order and either builds the instance or throws. The constructor only copies references, so all
 * presence checks live in bind.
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

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.ChildFinder;

public final class ExclusiveRecommendDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView exclusiveAvatar;

  @NonNull
  public final ImageView exclusiveClose;

  @NonNull
  public final ConstraintLayout exclusiveContent;

  @NonNull
  public final ImageView exclusiveHint;

  @NonNull
  public final LottieAnimationView exclusiveLottie;

  @NonNull
  public final TextView exclusiveName;

  @NonNull
  public final TextView exclusiveSex;

  /**
   * Bound from R.id.joinRoomCl. joinRoomTxt below comes from a separate id, R.id.joinRoomTxt, and
   * both must exist.
   */
  @NonNull
  public final ConstraintLayout joinRoom;

  @NonNull
  public final TextView joinRoomTxt;

  public ExclusiveRecommendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView exclusiveAvatar, @NonNull ImageView exclusiveClose,
      @NonNull ConstraintLayout exclusiveContent, @NonNull ImageView exclusiveHint,
      @NonNull LottieAnimationView exclusiveLottie, @NonNull TextView exclusiveName,
      @NonNull TextView exclusiveSex, @NonNull ConstraintLayout joinRoom,
      @NonNull TextView joinRoomTxt) {
    this.rootView = rootView;
    this.exclusiveAvatar = exclusiveAvatar;
    this.exclusiveClose = exclusiveClose;
    this.exclusiveContent = exclusiveContent;
    this.exclusiveHint = exclusiveHint;
    this.exclusiveLottie = exclusiveLottie;
    this.exclusiveName = exclusiveName;
    this.exclusiveSex = exclusiveSex;
    this.joinRoom = joinRoom;
    this.joinRoomTxt = joinRoomTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller adds getRoot()
    // to a hierarchy or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout params and returns
    // the inflated root itself rather than parent. attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.exclusive_recommend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveRecommendDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first miss. If both exclusiveCloseIv and
      // joinRoomTxt are absent, only exclusiveCloseIv is reported.
      id = R.id.exclusiveAvatarIv;
      RoundedImageView exclusiveAvatar = (RoundedImageView) ChildFinder.findChild(rootView, id);
      if (exclusiveAvatar == null) {
        break missingId;
      }

      id = R.id.exclusiveCloseIv;
      ImageView exclusiveClose = (ImageView) ChildFinder.findChild(rootView, id);
      if (exclusiveClose == null) {
        break missingId;
      }

      id = R.id.exclusiveContentCl;
      ConstraintLayout exclusiveContent = (ConstraintLayout) ChildFinder.findChild(rootView, id);
      if (exclusiveContent == null) {
        break missingId;
      }

      id = R.id.exclusiveHintIv;
      ImageView exclusiveHint = (ImageView) ChildFinder.findChild(rootView, id);
      if (exclusiveHint == null) {
        break missingId;
      }

      id = R.id.exclusiveLottie;
      LottieAnimationView exclusiveLottie = (LottieAnimationView) ChildFinder.findChild(rootView, id);
      if (exclusiveLottie == null) {
        break missingId;
      }

      id = R.id.exclusiveNameTxt;
      TextView exclusiveName = (TextView) ChildFinder.findChild(rootView, id);
      if (exclusiveName == null) {
        break missingId;
      }

      id = R.id.exclusiveSexTxt;
      TextView exclusiveSex = (TextView) ChildFinder.findChild(rootView, id);
      if (exclusiveSex == null) {
        break missingId;
      }

      id = R.id.joinRoomCl;
      ConstraintLayout joinRoom = (ConstraintLayout) ChildFinder.findChild(rootView, id);
      if (joinRoom == null) {
        break missingId;
      }

      id = R.id.joinRoomTxt;
      TextView joinRoomTxt = (TextView) ChildFinder.findChild(rootView, id);
      if (joinRoomTxt == null) {
        break missingId;
      }

      // Only reached once all nine lookups are non-null. The cast of rootView to ConstraintLayout
      // happens here, after the child checks.
      return new ExclusiveRecommendDialogBinding((ConstraintLayout) rootView, exclusiveAvatar,
          exclusiveClose, exclusiveContent, exclusiveHint, exclusiveLottie, exclusiveName,
          exclusiveSex, joinRoom, joinRoomTxt);
    }
    // getResourceName turns the failing id into a package:type/entry string, such as
    // package:id/exclusiveLottie, and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
