/*
 * Binds the dialog_chat_room_top_msg layout by resolving five required child views by id and
 * keeping them in final fields. inflate creates the view tree and always hands its root to bind.
 * bind returns a populated instance, or throws NullPointerException naming the first id it could
 * not find.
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
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;

/**
 * 聊天室顶部信息
 */
public final class ChatRoomTopMsgBinding {
  /**
   * The layout's top view; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final NetImageView ivWealth;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNick;

  public ChatRoomTopMsgBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView ivAvatar,
      @NonNull NetImageView ivWealth, @NonNull TextView tvContent, @NonNull TextView tvGender,
      @NonNull TextView tvNick) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivWealth = ivWealth;
    this.tvContent = tvContent;
    this.tvGender = tvGender;
    this.tvNick = tvNick;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatRoomTopMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomTopMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root that bind expects. The
    // parent is used only for layout parameters unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.dialog_chat_room_top_msg, parent, false);
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomTopMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to the view that was absent. Lookups go in this
    // order, so only the first absent id among iv_avatar through tv_nick is reported.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_wealth;
      NetImageView ivWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivWealth == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ChatRoomTopMsgBinding((ConstraintLayout) rootView, ivAvatar, ivWealth, tvContent,
          tvGender, tvNick);
    }
    // The thrown message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
