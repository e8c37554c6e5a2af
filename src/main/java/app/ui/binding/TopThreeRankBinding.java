/*
 * Holds typed references to the views of an already inflated top-three ranking layout. Only bind
 * is offered, so the caller inflates the layout and passes its root. bind looks up twenty-one
 * required children in a fixed order, throwing on the first missing one, and then passes them all
 * with the root to the constructor. There is no getRoot accessor, so callers reach the root
 * through the public root field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

/**
 * Every field is final and assigned once in the constructor, so a binding never changes after bind
 * returns.
 */
public final class TopThreeRankBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The first, second and third ranks each have the same six views: avatar frame, avatar, icon,
   * name, other text and record text. Each group is bound through its own ids, and bind looks them
   * up in that order.
   */
  @NonNull
  public final ImageView firstAvatarFrameIv;

  @NonNull
  public final RoundedImageView firstAvatarIv;

  @NonNull
  public final ImageView firstIconIv;

  @NonNull
  public final TextView firstNameTxt;

  @NonNull
  public final TextView firstOtherTxt;

  @NonNull
  public final TextView firstRecordTxt;

  /**
   * Three images that belong to none of the rank groups. bind looks them up after the first group
   * and before the second.
   */
  @NonNull
  public final ImageView gameListFirstIv;

  @NonNull
  public final ImageView gameListSecondIv;

  @NonNull
  public final ImageView gameListThirdIv;

  @NonNull
  public final ImageView secondAvatarFrameIv;

  @NonNull
  public final RoundedImageView secondAvatarIv;

  @NonNull
  public final ImageView secondIconIv;

  @NonNull
  public final TextView secondNameTxt;

  @NonNull
  public final TextView secondOtherTxt;

  @NonNull
  public final TextView secondRecordTxt;

  @NonNull
  public final ImageView thirdAvatarFrameIv;

  @NonNull
  public final RoundedImageView thirdAvatarIv;

  @NonNull
  public final ImageView thirdIconIv;

  @NonNull
  public final TextView thirdNameTxt;

  @NonNull
  public final TextView thirdOtherTxt;

  @NonNull
  public final TextView thirdRecordTxt;

  /**
   * Stores twenty-two arguments positionally without checks. Because ImageView and TextView
   * parameters repeat across the three ranks, swapping two of the same type still compiles but
   * shows data in the wrong slot, so the order must match bind's call.
   */
  public TopThreeRankBinding(@NonNull ConstraintLayout root, @NonNull ImageView firstAvatarFrameIv,
      @NonNull RoundedImageView firstAvatarIv, @NonNull ImageView firstIconIv,
      @NonNull TextView firstNameTxt, @NonNull TextView firstOtherTxt,
      @NonNull TextView firstRecordTxt, @NonNull ImageView gameListFirstIv,
      @NonNull ImageView gameListSecondIv, @NonNull ImageView gameListThirdIv,
      @NonNull ImageView secondAvatarFrameIv, @NonNull RoundedImageView secondAvatarIv,
      @NonNull ImageView secondIconIv, @NonNull TextView secondNameTxt,
      @NonNull TextView secondOtherTxt, @NonNull TextView secondRecordTxt,
      @NonNull ImageView thirdAvatarFrameIv, @NonNull RoundedImageView thirdAvatarIv,
      @NonNull ImageView thirdIconIv, @NonNull TextView thirdNameTxt,
      @NonNull TextView thirdOtherTxt, @NonNull TextView thirdRecordTxt) {
    this.root = root;
    this.firstAvatarFrameIv = firstAvatarFrameIv;
    this.firstAvatarIv = firstAvatarIv;
    this.firstIconIv = firstIconIv;
    this.firstNameTxt = firstNameTxt;
    this.firstOtherTxt = firstOtherTxt;
    this.firstRecordTxt = firstRecordTxt;
    this.gameListFirstIv = gameListFirstIv;
    this.gameListSecondIv = gameListSecondIv;
    this.gameListThirdIv = gameListThirdIv;
    this.secondAvatarFrameIv = secondAvatarFrameIv;
    this.secondAvatarIv = secondAvatarIv;
    this.secondIconIv = secondIconIv;
    this.secondNameTxt = secondNameTxt;
    this.secondOtherTxt = secondOtherTxt;
    this.secondRecordTxt = secondRecordTxt;
    this.thirdAvatarFrameIv = thirdAvatarFrameIv;
    this.thirdAvatarIv = thirdAvatarIv;
    this.thirdIconIv = thirdIconIv;
    this.thirdNameTxt = thirdNameTxt;
    this.thirdOtherTxt = thirdOtherTxt;
    this.thirdRecordTxt = thirdRecordTxt;
  }

  @NonNull
  public static TopThreeRankBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that its last value survives the break and names the
    // failing view.
    int id;
    // Any failed lookup breaks here to the shared error path, which skips construction entirely.
    missingId: {
      // Each step assigns id first and then searches, so the value left after a break is always
      // the first id that was not found.
      id = R.id.firstAvatarFrameIv;
      ImageView firstAvatarFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatarFrameIv == null) {
        break missingId;
      }

      id = R.id.firstAvatarIv;
      RoundedImageView firstAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatarIv == null) {
        break missingId;
      }

      id = R.id.firstIconIv;
      ImageView firstIconIv = ViewBindings.findChildViewById(rootView, id);
      if (firstIconIv == null) {
        break missingId;
      }

      id = R.id.firstNameTxt;
      TextView firstNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTxt == null) {
        break missingId;
      }

      id = R.id.firstOtherTxt;
      TextView firstOtherTxt = ViewBindings.findChildViewById(rootView, id);
      if (firstOtherTxt == null) {
        break missingId;
      }

      id = R.id.firstRecordTxt;
      TextView firstRecordTxt = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordTxt == null) {
        break missingId;
      }

      id = R.id.gameListFirstIv;
      ImageView gameListFirstIv = ViewBindings.findChildViewById(rootView, id);
      if (gameListFirstIv == null) {
        break missingId;
      }

      id = R.id.gameListSecondIv;
      ImageView gameListSecondIv = ViewBindings.findChildViewById(rootView, id);
      if (gameListSecondIv == null) {
        break missingId;
      }

      id = R.id.gameListThirdIv;
      ImageView gameListThirdIv = ViewBindings.findChildViewById(rootView, id);
      if (gameListThirdIv == null) {
        break missingId;
      }

      // Example: if the second rank's avatar frame is missing, the nine earlier lookups succeed
      // and this step breaks. The message names secondAvatarFrameIv even if third-rank views are
      // missing too.
      id = R.id.secondAvatarFrameIv;
      ImageView secondAvatarFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarFrameIv == null) {
        break missingId;
      }

      id = R.id.secondAvatarIv;
      RoundedImageView secondAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarIv == null) {
        break missingId;
      }

      id = R.id.secondIconIv;
      ImageView secondIconIv = ViewBindings.findChildViewById(rootView, id);
      if (secondIconIv == null) {
        break missingId;
      }

      id = R.id.secondNameTxt;
      TextView secondNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (secondNameTxt == null) {
        break missingId;
      }

      id = R.id.secondOtherTxt;
      TextView secondOtherTxt = ViewBindings.findChildViewById(rootView, id);
      if (secondOtherTxt == null) {
        break missingId;
      }

      id = R.id.secondRecordTxt;
      TextView secondRecordTxt = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordTxt == null) {
        break missingId;
      }

      id = R.id.thirdAvatarFrameIv;
      ImageView thirdAvatarFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatarFrameIv == null) {
        break missingId;
      }

      id = R.id.thirdAvatarIv;
      RoundedImageView thirdAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatarIv == null) {
        break missingId;
      }

      id = R.id.thirdIconIv;
      ImageView thirdIconIv = ViewBindings.findChildViewById(rootView, id);
      if (thirdIconIv == null) {
        break missingId;
      }

      id = R.id.thirdNameTxt;
      TextView thirdNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (thirdNameTxt == null) {
        break missingId;
      }

      id = R.id.thirdOtherTxt;
      TextView thirdOtherTxt = ViewBindings.findChildViewById(rootView, id);
      if (thirdOtherTxt == null) {
        break missingId;
      }

      id = R.id.thirdRecordTxt;
      TextView thirdRecordTxt = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecordTxt == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new TopThreeRankBinding((ConstraintLayout) rootView, firstAvatarFrameIv, firstAvatarIv,
          firstIconIv, firstNameTxt, firstOtherTxt, firstRecordTxt, gameListFirstIv,
          gameListSecondIv, gameListThirdIv, secondAvatarFrameIv, secondAvatarIv, secondIconIv,
          secondNameTxt, secondOtherTxt, secondRecordTxt, thirdAvatarFrameIv, thirdAvatarIv,
          thirdIconIv, thirdNameTxt, thirdOtherTxt, thirdRecordTxt);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing layout content is reported as a NullPointerException at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
