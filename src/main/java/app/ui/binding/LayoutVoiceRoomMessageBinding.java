/*
 * Binds a voice room message item whose root is a FrameLayout, holding a close image, rounded
 * avatar, two FrameLayout containers and the message and nickname texts. Only the three-argument
 * inflate exists, so callers always name a parent and the attach choice. bind resolves the six
 * children in fixed order and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class LayoutVoiceRoomMessageBinding {
  public final FrameLayout rootView;

  public final ImageView closeImage;

  public final RoundedImageView avatarImage;

  /**
   * A separate child found by root_content, not the root itself, since findChildViewById skips the
   * view it starts from.
   */
  public final FrameLayout rootContent;

  public final FrameLayout tagView;

  public final TextView messageText;

  public final TextView nickNameText;

  public LayoutVoiceRoomMessageBinding(FrameLayout rootView,
      ImageView closeImage, RoundedImageView avatarImage,
      FrameLayout rootContent, FrameLayout tagView,
      TextView messageText, TextView nickNameText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.avatarImage = avatarImage;
    this.rootContent = rootContent;
    this.tagView = tagView;
    this.messageText = messageText;
    this.nickNameText = nickNameText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutVoiceRoomMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the layout root as the returned view, which bind needs; addView attaches
    // it only when requested.
    View root = inflater.inflate(R.layout.layout_voice_room_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVoiceRoomMessageBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it names the failing child; e.g. with
    // iv_avatar missing, close_iv has been found and root_content onward are not searched.
    missingId: {
      id = R.id.close_iv;
      ImageView closeImage = (ImageView) ChildFinder.find(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView avatarImage = (RoundedImageView) ChildFinder.find(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.root_content;
      FrameLayout rootContent = (FrameLayout) ChildFinder.find(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.tag_view;
      FrameLayout tagView = (FrameLayout) ChildFinder.find(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = (TextView) ChildFinder.find(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickNameText = (TextView) ChildFinder.find(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout layout root; another type throws ClassCastException.
      return new LayoutVoiceRoomMessageBinding((FrameLayout) rootView, closeImage, avatarImage,
          rootContent, tagView, messageText, nickNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
