/*
 * Binds the dialog_voice_room_seat_invite layout to final fields: an inner content layout, an
 * avatar image and four text views under a ConstraintLayout root. The one-argument inflate
 * forwards with no parent. The three-argument form inflates, optionally attaches the root, and
 * calls bind. bind fills all six children in a fixed order or throws with the name of the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class VoiceRoomSeatInviteBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a child found by id. It is distinct from rootView, which is the passed root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final TextView denyText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Four of the arguments are TextViews, so their order here must match the call in bind. A swap
   * would compile and bind the wrong text.
   */
  public VoiceRoomSeatInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView avatarImage,
      @NonNull TextView acceptText, @NonNull TextView denyText, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.acceptText = acceptText;
    this.denyText = denyText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomSeatInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomSeatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and addView attaches the root afterwards on request. That requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_seat_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomSeatInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      // The resource id is content, while the field is contentLayout. Error messages use the
      // resource name, so they end in id/content.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The generic result is cast to RoundedImageView at assignment. A plain ImageView with this
      // id throws ClassCastException instead of returning null.
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.tv_deny;
      TextView denyText = ViewBindings.findChildViewById(rootView, id);
      if (denyText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after all six lookups. A root of another type with every child present
      // fails with ClassCastException.
      return new VoiceRoomSeatInviteBinding((ConstraintLayout) rootView, contentLayout, avatarImage,
          acceptText, denyText, messageText, titleText);
    }
    // For example, if tv_deny is missing, id holds R.id.tv_deny, and the message ends in
    // id/tv_deny. tv_message and tv_title are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
