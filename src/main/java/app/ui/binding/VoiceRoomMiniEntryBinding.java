/*
 * Looks up the five required children of the layout_voice_room_mini_entry layout and exposes them
 * as final fields, with the FrameLayout root kept alongside. The children are an inner
 * ConstraintLayout, two text views, a close image and a rounded photo image. inflate creates the
 * tree and hands its root to bind. bind fills every field or throws an exception that carries the
 * name of the first id it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class VoiceRoomMiniEntryBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout entryLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RoundedImageView photoIv;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor stores the arguments unchecked. Passing them positionally in a different order
   * still compiles whenever the types match, for example hintTv and titleTv.
   */
  public VoiceRoomMiniEntryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout entryLayout, @NonNull TextView hintTv, @NonNull ImageView closeIv,
      @NonNull RoundedImageView photoIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.entryLayout = entryLayout;
    this.hintTv = hintTv;
    this.closeIv = closeIv;
    this.photoIv = photoIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomMiniEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and addView attaches it afterwards only on request. In that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.layout_voice_room_mini_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomMiniEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cs_entry;
      // findChildViewById is generic, and the cast to the variable's type is applied at
      // assignment. A view with this id but another class throws ClassCastException here instead
      // of yielding null.
      ConstraintLayout entryLayout = ViewBindings.findChildViewById(rootView, id);
      if (entryLayout == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // photoIv must be a RoundedImageView, not just any ImageView, or the inferred cast fails.
      RoundedImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A non-FrameLayout root with all
      // children present fails with ClassCastException.
      return new VoiceRoomMiniEntryBinding((FrameLayout) rootView, entryLayout, hintTv, closeIv,
          photoIv, titleTv);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
