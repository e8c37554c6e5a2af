/*
 * Binds the layout_voice_room_hold_hand_wall layout: a ConstraintLayout root holding two
 * RoundedImageView children, left and right. inflate builds the tree and passes it to bind. bind
 * requires both children and otherwise throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class HandWallBinding {
  public final ConstraintLayout rootView;

  /**
   * Found under the id hand_wall_left_avatar_iv; the field name drops the hand_wall_ prefix, and
   * so does rightAvatarIv.
   */
  public final RoundedImageView leftAvatarIv;

  public final RoundedImageView rightAvatarIv;

  public HandWallBinding(ConstraintLayout rootView, RoundedImageView leftAvatarIv,
      RoundedImageView rightAvatarIv) {
    this.rootView = rootView;
    this.leftAvatarIv = leftAvatarIv;
    this.rightAvatarIv = rightAvatarIv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HandWallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is inflated unattached and
   * added afterwards, so root is the layout root that bind casts.
   */
  public static HandWallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_voice_room_hold_hand_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HandWallBinding bind(View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      // The left avatar is checked first, so if both avatars are missing the error names
      // hand_wall_left_avatar_iv.
      id = R.id.hand_wall_left_avatar_iv;
      RoundedImageView leftAvatarIv = ChildFinder.find(rootView, R.id.hand_wall_left_avatar_iv);
      if (leftAvatarIv == null) {
        break missingId;
      }

      id = R.id.hand_wall_right_avatar_iv;
      RoundedImageView rightAvatarIv = ChildFinder.find(rootView, R.id.hand_wall_right_avatar_iv);
      if (rightAvatarIv == null) {
        break missingId;
      }

      // Only reached with both avatars found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new HandWallBinding((ConstraintLayout) rootView, leftAvatarIv, rightAvatarIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
