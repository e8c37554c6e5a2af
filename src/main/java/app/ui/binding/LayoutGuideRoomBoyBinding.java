/*
 * Binds the layout_guide_room_boy layout: inflate builds a ConstraintLayout tree, and bind
 * resolves twelve required descendants, then stores them with the root in final fields. These
 * include a LottieAnimationView, a rounded avatar image, two nested ConstraintLayouts and two
 * Guidelines. The first absent id stops binding with a NullPointerException carrying that id's
 * resource name, so no layout variant may drop any of these views.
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
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutGuideRoomBoyBinding {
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
   * Guideline only positions other views, yet it is bound as required, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final ImageView closeIv;

  /**
   * content is a descendant found by id and is distinct from rootView, though both are
   * ConstraintLayouts.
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

  public LayoutGuideRoomBoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView audioWaveView, @NonNull RoundedImageView avatarIv,
      @NonNull ConstraintLayout avatarView, @NonNull ImageView bgIv, @NonNull Guideline bottomGuide,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout content, @NonNull TextView descTv,
      @NonNull TextView enterRoomTv, @NonNull TextView nameTv, @NonNull TextView sexTv,
      @NonNull Guideline topGuide) {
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
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideRoomBoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is passed, so no container supplies the root's layout params,
    // and the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideRoomBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_guide_room_boy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideRoomBoyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the failing view. When
    // several views are absent, order decides which one is reported: missing both avatar_iv and
    // name_tv reports avatar_iv.
    missingId: {
      id = R.id.audio_wave_view;
      // findChildViewById is generic, so a view whose id matches but whose class differs fails
      // with ClassCastException at this assignment.
      LottieAnimationView audioWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioWaveView == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      // The search starts from rootView, not from content, so avatar_view is found wherever it
      // sits below the root.
      ConstraintLayout avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.enter_room_tv;
      TextView enterRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root.
      return new LayoutGuideRoomBoyBinding((ConstraintLayout) rootView, audioWaveView, avatarIv,
          avatarView, bgIv, bottomGuide, closeIv, content, descTv, enterRoomTv, nameTv, sexTv,
          topGuide);
    }
    // getResourceName yields the package:id/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
