/*
 * Gives typed access to the layout_gurad_list_header layout: a ConstraintLayout holding an empty
 * view, two guidelines, a background image and three numbered slots. inflate builds the tree and
 * hands it to bind. bind finds all sixteen children in a fixed order, then either returns a
 * binding or throws, naming the first id not found. The fields are final, so a binding stays tied
 * to the one view tree it was built from.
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
import cn.lannenia.peanut.view.EmptyView;

public final class GuardListHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Only two guidelines are bound, from guide_no2 and guide_no3.
   */
  @NonNull
  public final Guideline guideNo2;

  @NonNull
  public final Guideline guideNo3;

  /**
   * The fields ending in 1, 2 and 3 form three slots. Each number has a dress image, an avatar, an
   * intimacy text and a nick text, bound from the ids ending in no1, no2 and no3.
   */
  @NonNull
  public final ImageView avatarDress1;

  @NonNull
  public final ImageView avatarDress2;

  @NonNull
  public final ImageView avatarDress3;

  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final RoundedImageView avatar3;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView intimacy1;

  @NonNull
  public final TextView intimacy2;

  @NonNull
  public final TextView intimacy3;

  @NonNull
  public final TextView nick1;

  @NonNull
  public final TextView nick2;

  @NonNull
  public final TextView nick3;

  /**
   * Assigns the root and all sixteen views as given. Nothing is checked here, so only bind
   * guarantees that none are null.
   */
  public GuardListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull Guideline guideNo2, @NonNull Guideline guideNo3,
      @NonNull ImageView avatarDress1, @NonNull ImageView avatarDress2,
      @NonNull ImageView avatarDress3, @NonNull RoundedImageView avatar1,
      @NonNull RoundedImageView avatar2, @NonNull RoundedImageView avatar3,
      @NonNull ImageView background, @NonNull TextView intimacy1, @NonNull TextView intimacy2,
      @NonNull TextView intimacy3, @NonNull TextView nick1, @NonNull TextView nick2,
      @NonNull TextView nick3) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.guideNo2 = guideNo2;
    this.guideNo3 = guideNo3;
    this.avatarDress1 = avatarDress1;
    this.avatarDress2 = avatarDress2;
    this.avatarDress3 = avatarDress3;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.background = background;
    this.intimacy1 = intimacy1;
    this.intimacy2 = intimacy2;
    this.intimacy3 = intimacy3;
    this.nick1 = nick1;
    this.nick2 = nick2;
    this.nick3 = nick3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so parent only lends its
    // layout params. The addView below attaches it and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_gurad_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardListHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // The lookup order decides which id is reported when several are absent. If both guide_no3 and
    // iv_bg are missing, the break at guide_no3 comes first and iv_bg is never looked up.
    missingId: {
      id = R.id.emptyView;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id, and each null check below relies on that.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guide_no2;
      Guideline guideNo2 = ViewBindings.findChildViewById(rootView, R.id.guide_no2);
      if (guideNo2 == null) {
        break missingId;
      }

      id = R.id.guide_no3;
      Guideline guideNo3 = ViewBindings.findChildViewById(rootView, R.id.guide_no3);
      if (guideNo3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_dress_no1;
      ImageView avatarDress1 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_dress_no1);
      if (avatarDress1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_dress_no2;
      ImageView avatarDress2 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_dress_no2);
      if (avatarDress2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_dress_no3;
      ImageView avatarDress3 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_dress_no3);
      if (avatarDress3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_no1;
      RoundedImageView avatar1 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_no1);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_no2;
      RoundedImageView avatar2 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_no2);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_no3;
      RoundedImageView avatar3 = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_no3);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_no1;
      TextView intimacy1 = ViewBindings.findChildViewById(rootView, R.id.tv_intimacy_no1);
      if (intimacy1 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_no2;
      TextView intimacy2 = ViewBindings.findChildViewById(rootView, R.id.tv_intimacy_no2);
      if (intimacy2 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_no3;
      TextView intimacy3 = ViewBindings.findChildViewById(rootView, R.id.tv_intimacy_no3);
      if (intimacy3 == null) {
        break missingId;
      }

      id = R.id.tv_nick_no1;
      TextView nick1 = ViewBindings.findChildViewById(rootView, R.id.tv_nick_no1);
      if (nick1 == null) {
        break missingId;
      }

      id = R.id.tv_nick_no2;
      TextView nick2 = ViewBindings.findChildViewById(rootView, R.id.tv_nick_no2);
      if (nick2 == null) {
        break missingId;
      }

      id = R.id.tv_nick_no3;
      TextView nick3 = ViewBindings.findChildViewById(rootView, R.id.tv_nick_no3);
      if (nick3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // type throws ClassCastException instead of the missing-view error.
      return new GuardListHeaderBinding((ConstraintLayout) rootView, emptyView, guideNo2, guideNo3,
          avatarDress1, avatarDress2, avatarDress3, avatar1, avatar2, avatar3, background,
          intimacy1, intimacy2, intimacy3, nick1, nick2, nick3);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // gives its full name; for example, the name ends in id/tv_nick_no3 if that view was the one
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
