/*
 * Binds the item_voice_room_seat_blind_preview layout, a ConstraintLayout holding one rounded
 * image and one text view, to final fields. inflate builds the tree and passes its root to bind.
 * bind looks up both children through ChildFinder.findChildView. It returns an instance only when
 * both are present, and otherwise throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class VoiceRoomSeatBlindPreviewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView previewSeatIv;

  @NonNull
  public final TextView previewSeatNameTxt;

  /**
   * The constructor stores the views as given. bind is the path that ensures neither is null.
   */
  public VoiceRoomSeatBlindPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView previewSeatIv, @NonNull TextView previewSeatNameTxt) {
    this.rootView = rootView;
    this.previewSeatIv = previewSeatIv;
    this.previewSeatNameTxt = previewSeatNameTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomSeatBlindPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, without layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomSeatBlindPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent afterwards only on request.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_voice_room_seat_blind_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomSeatBlindPreviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the id that was just searched for.
    int id;
    missingId: {
      id = R.id.previewSeatIv;
      // The explicit cast throws ClassCastException if a view with this id is not a
      // RoundedImageView.
      RoundedImageView previewSeatIv = (RoundedImageView) ChildFinder.findChildView(rootView, id);
      if (previewSeatIv == null) {
        break missingId;
      }

      id = R.id.previewSeatNameTxt;
      TextView previewSeatNameTxt = (TextView) ChildFinder.findChildView(rootView, id);
      if (previewSeatNameTxt == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root fails only after both children are
      // found.
      return new VoiceRoomSeatBlindPreviewBinding((ConstraintLayout) rootView, previewSeatIv,
          previewSeatNameTxt);
    }
    // If previewSeatIv is present but previewSeatNameTxt is not, the message ends in
    // id/previewSeatNameTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
