/*
 * Binds the mini recommendation entry layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. inflate creates the tree from the layout resource and passes it to bind. bind
 * resolves an inner ConstraintLayout, a constraint Group, a rounded avatar image, two text views
 * and a network image, then casts the root. The result exposes each view as a final field, and
 * getRoot returns the LinearLayout for placing the entry in a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;

public final class ExclusiveRecommendMiniEnterBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout exclusiveCl;

  /**
   * Group is a ConstraintLayout helper that draws nothing, yet bind still requires a view with
   * this id and throws if the layout lacks it.
   */
  @NonNull
  public final Group miniContentGroup;

  @NonNull
  public final RoundedImageView miniExclusiveAvatarIv;

  @NonNull
  public final TextView miniExclusiveHintTxt;

  @NonNull
  public final TextView miniExclusiveNameTxt;

  @NonNull
  public final NetImageView randomMatchingIv;

  public ExclusiveRecommendMiniEnterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout exclusiveCl, @NonNull Group miniContentGroup,
      @NonNull RoundedImageView miniExclusiveAvatarIv, @NonNull TextView miniExclusiveHintTxt,
      @NonNull TextView miniExclusiveNameTxt, @NonNull NetImageView randomMatchingIv) {
    this.rootView = rootView;
    this.exclusiveCl = exclusiveCl;
    this.miniContentGroup = miniContentGroup;
    this.miniExclusiveAvatarIv = miniExclusiveAvatarIv;
    this.miniExclusiveHintTxt = miniExclusiveHintTxt;
    this.miniExclusiveNameTxt = miniExclusiveNameTxt;
    this.randomMatchingIv = randomMatchingIv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveRecommendMiniEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveRecommendMiniEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the layout's own root. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.exclusive_recommend_mini_enter, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveRecommendMiniEnterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.exclusive_cl;
      ConstraintLayout exclusiveCl = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCl == null) {
        break missingId;
      }

      // The ids from here to miniExclusiveNameTxt are camelCase resource names, so a failure
      // reports them as written, such as id/miniContentGroup.
      id = R.id.miniContentGroup;
      Group miniContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (miniContentGroup == null) {
        break missingId;
      }

      id = R.id.miniExclusiveAvatarIv;
      RoundedImageView miniExclusiveAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (miniExclusiveAvatarIv == null) {
        break missingId;
      }

      id = R.id.miniExclusiveHintTxt;
      TextView miniExclusiveHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (miniExclusiveHintTxt == null) {
        break missingId;
      }

      id = R.id.miniExclusiveNameTxt;
      TextView miniExclusiveNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (miniExclusiveNameTxt == null) {
        break missingId;
      }

      id = R.id.random_matching_iv;
      NetImageView randomMatchingIv = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchingIv == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all six lookups succeed. A root of another type
      // therefore raises ClassCastException rather than the missing-view error.
      return new ExclusiveRecommendMiniEnterBinding((LinearLayout) rootView, exclusiveCl,
          miniContentGroup, miniExclusiveAvatarIv, miniExclusiveHintTxt, miniExclusiveNameTxt,
          randomMatchingIv);
    }
    // Only a break reaches this point, so id is the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
