/*
 * Binds the dialog_chat_room_gift_enter layout to typed references. inflate builds the view tree
 * and hands its root to bind, which looks up twelve required children by id. bind then passes
 * them, with the root cast to ConstraintLayout, into the constructor. Every field is final and set
 * once, so a binding is a fixed snapshot of one inflated tree. Callers either inflate a fresh tree
 * or call bind on a tree they already hold; either way a missing child stops construction with an
 * exception instead of leaving a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class ChatRoomGiftEnterBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout csContent;

  public final RoundedImageView avatarIv;

  public final NetImageView imageIv;

  public final LinearLayout llCount;

  public final LottieAnimationView manyTimesLottie;

  public final LinearLayout manyTimesView;

  public final LinearLayout startContentView;

  public final TextView tvContent;

  public final TextView tvCount;

  public final TextView tvCountX;

  public final TypeFontTextView tvManyTimes;

  public final TextView tvNick;

  /**
   * Stores references only and checks nothing, so a caller using it directly rather than through
   * bind can pass null children.
   */
  public ChatRoomGiftEnterBinding(ConstraintLayout rootView,
      ConstraintLayout csContent, RoundedImageView avatarIv,
      NetImageView imageIv, LinearLayout llCount,
      LottieAnimationView manyTimesLottie, LinearLayout manyTimesView,
      LinearLayout startContentView, TextView tvContent, TextView tvCount,
      TextView tvCountX, TypeFontTextView tvManyTimes, TextView tvNick) {
    this.rootView = rootView;
    this.csContent = csContent;
    this.avatarIv = avatarIv;
    this.imageIv = imageIv;
    this.llCount = llCount;
    this.manyTimesLottie = manyTimesLottie;
    this.manyTimesView = manyTimesView;
    this.startContentView = startContentView;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvCountX = tvCountX;
    this.tvManyTimes = tvManyTimes;
    this.tvNick = tvNick;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not resolved against any container
   * and the tree stays detached.
   */
  public static ChatRoomGiftEnterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment forced to false so the parent only supplies layout params, then adds
   * the root itself when asked; parent must be non-null whenever attachToParent is true, or
   * addView throws.
   */
  public static ChatRoomGiftEnterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_room_gift_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, since the constructor call
   * casts it.
   */
  public static ChatRoomGiftEnterBinding bind(View rootView) {
    // Set before each lookup so that, on any break, it names the child that was not found.
    int id;
    // Lookups run in a fixed order and the first missing id breaks out of the block, so later ids
    // are never checked. For example, if iv_avatar is absent, id still holds R.id.iv_avatar when
    // control lands after the block.
    missingId: {
      id = R.id.cs_content;
      // findChildViewById searches the children below rootView, not the root itself.
      ConstraintLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.iv_image;
      NetImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.many_times_lottie;
      LottieAnimationView manyTimesLottie = ViewBindings.findChildViewById(rootView, id);
      if (manyTimesLottie == null) {
        break missingId;
      }

      id = R.id.many_times_view;
      LinearLayout manyTimesView = ViewBindings.findChildViewById(rootView, id);
      if (manyTimesView == null) {
        break missingId;
      }

      id = R.id.start_content_view;
      LinearLayout startContentView = ViewBindings.findChildViewById(rootView, id);
      if (startContentView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_x;
      TextView tvCountX = ViewBindings.findChildViewById(rootView, id);
      if (tvCountX == null) {
        break missingId;
      }

      id = R.id.tv_many_times;
      TypeFontTextView tvManyTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvManyTimes == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new ChatRoomGiftEnterBinding((ConstraintLayout) rootView, csContent, avatarIv, imageIv,
          llCount, manyTimesLottie, manyTimesView, startContentView, tvContent, tvCount, tvCountX,
          tvManyTimes, tvNick);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
