/*
 * Binds the three children of an item whose root is a FrameLayout to typed fields. Only bind is
 * offered, so the caller must already hold the inflated view. bind checks avatar_view, content_tv
 * and nick_tv in that order and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class ItemAvatarNickBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nickTv;

  /**
   * Stores the four references without checks; bind is the path that guarantees they are non-null.
   */
  public ItemAvatarNickBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatarView, @NonNull TextView contentTv, @NonNull TextView nickTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentTv = contentTv;
    this.nickTv = nickTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated view. This class has no inflate method, so inflating the item is the
   * caller's job.
   */
  @NonNull
  public static ItemAvatarNickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      RoundedImageView avatarView = ChildFinder.findChild(rootView, R.id.avatar_view);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ChildFinder.findChild(rootView, R.id.content_tv);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = ChildFinder.findChild(rootView, R.id.nick_tv);
      if (nickTv == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all three lookups, so a missing child is reported before
      // a root of the wrong type could fail with ClassCastException.
      return new ItemAvatarNickBinding((FrameLayout) rootView, avatarView, contentTv, nickTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
