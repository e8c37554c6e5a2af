/*
 * Gives typed access to the views of the layout_mvp layout: an avatar, several images, a
 * container, a spacer and three texts. inflate creates the layout and hands it to bind. bind looks
 * up nine child IDs in a fixed order, casting each to its widget type, and constructs the binding
 * only if all exist. The first ID not found is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class MvpBinding {
  /**
   * Bound from avatar_iv and cast to RoundedImageView, so the layout must declare that class for
   * this ID.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView gm;

  /**
   * Bound from line_space; a Space draws nothing, so only its size and visibility matter at
   * runtime.
   */
  @NonNull
  public final Space lineSpace;

  @NonNull
  public final TextView mvp;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reward;

  @NonNull
  public final ConstraintLayout root;

  public MvpBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView avatar,
      @NonNull ImageView background, @NonNull ImageView close, @NonNull LinearLayout container,
      @NonNull ImageView gm, @NonNull Space lineSpace, @NonNull TextView mvp,
      @NonNull TextView name, @NonNull TextView reward) {
    this.root = root;
    this.avatar = avatar;
    this.background = background;
    this.close = close;
    this.container = container;
    this.gm = gm;
    this.lineSpace = lineSpace;
    this.mvp = mvp;
    this.name = name;
    this.reward = reward;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MvpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate with attachToRoot false returns the layout root, with parent only shaping layout
    // params. addView then attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mvp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break reports the right view. For example, with
    // gm_iv missing, the first four lookups succeed, id is R.id.gm_iv, and the exception message
    // ends in that name.
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatar = (RoundedImageView) ChildFinder.findChildView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView background = (ImageView) ChildFinder.findChildView(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView close = (ImageView) ChildFinder.findChildView(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container_ll;
      LinearLayout container = (LinearLayout) ChildFinder.findChildView(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gm_iv;
      ImageView gm = (ImageView) ChildFinder.findChildView(rootView, id);
      if (gm == null) {
        break missingId;
      }

      id = R.id.line_space;
      // A view with ID line_space that is not a Space throws ClassCastException here instead of
      // the missing-view exception.
      Space lineSpace = (Space) ChildFinder.findChildView(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.mvp_tv;
      TextView mvp = (TextView) ChildFinder.findChildView(rootView, id);
      if (mvp == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView name = (TextView) ChildFinder.findChildView(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView reward = (TextView) ChildFinder.findChildView(rootView, id);
      if (reward == null) {
        break missingId;
      }

      return new MvpBinding((ConstraintLayout) rootView, avatar, background, close, container, gm,
          lineSpace, mvp, name, reward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
