/*
 * Binds the guide-room layout to typed fields: a ConstraintLayout root containing an animated
 * audio wave, avatar images, texts, a close image and three Guideline views. inflate builds the
 * tree and delegates to bind, which checks the thirteen children in field order and returns a
 * filled instance only if all are present. A missing child ends the checks at once and produces an
 * exception that names its resource id.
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
import androidx.constraintlayout.widget.Guideline;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LayoutGuideRoomBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView audioWaveView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ConstraintLayout avatarView;

  @NonNull
  public final ImageView bgIv;

  /**
   * Guideline views are looked up and required like any other child, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final ImageView closeIv;

  /**
   * Nested ConstraintLayout found by the content id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView enterRoomTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final Guideline topGuide1;

  /**
   * Keeps the passed references unchanged; bind supplies them only after each has passed its null
   * check.
   */
  public LayoutGuideRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView audioWaveView, @NonNull RoundedImageView avatarIv,
      @NonNull ConstraintLayout avatarView, @NonNull ImageView bgIv,
      @NonNull Guideline bottomGuide, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout content, @NonNull TextView descTv, @NonNull TextView enterRoomTv,
      @NonNull TextView nameTv, @NonNull TextView sexTv, @NonNull Guideline topGuide,
      @NonNull Guideline topGuide1) {
    this.rootView = rootView;
    this.audioWaveView = audioWaveView;
    this.avatarIv = avatarIv;
    this.avatarView = avatarView;
    this.bgIv = bgIv;
    this.bottomGuide = bottomGuide;
    this.closeIv = closeIv;
    this.content = content;
    this.descTv = descTv;
    this.enterRoomTv = enterRoomTv;
    this.nameTv = nameTv;
    this.sexTv = sexTv;
    this.topGuide = topGuide;
    this.topGuide1 = topGuide1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent still lets it build layout params for
    // the root.
    View root = inflater.inflate(R.layout.layout_guide_room, parent, false);
    // Calls addView on the parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideRoomBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the block can report which one failed.
    int id;
    // Each check breaks out of this block on null; only when all thirteen succeed is the return
    // inside it reached.
    missingId: {
      id = R.id.audio_wave_view;
      LottieAnimationView audioWaveView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (audioWaveView == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ConstraintLayout avatarView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bottom_guide;
      // Casts rely on the layout declaring each id with a matching view type; a mismatch throws
      // ClassCastException instead of the missing-id error.
      Guideline bottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.enter_room_tv;
      TextView enterRoomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterRoomTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.top_guide1;
      Guideline topGuide1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuide1 == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new LayoutGuideRoomBinding((ConstraintLayout) rootView, audioWaveView, avatarIv,
          avatarView, bgIv, bottomGuide, closeIv, content, descTv, enterRoomTv, nameTv, sexTv,
          topGuide, topGuide1);
    }
    // Example: if close_iv is missing, the first five lookups pass, the sixth breaks, and the
    // message ends with <package>:id/close_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
