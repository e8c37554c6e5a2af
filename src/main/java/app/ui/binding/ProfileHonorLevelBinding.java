/*
 * Binds view_profile_honor_level, a ConstraintLayout with two image views and two text views.
 * Callers go through inflate, which inflates detached, attaches on request and then calls bind, or
 * they call bind directly on an existing tree. bind looks up the four ids in order and throws
 * NullPointerException naming the first absent one, so a returned binding has all four fields set
 * from found views.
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

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class ProfileHonorLevelBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of two ImageViews, found by the id honorLevelBg, which has the same name as the field.
   */
  @NonNull
  public final ImageView honorLevelBg;

  @NonNull
  public final TextView honorLevelDescTxt;

  @NonNull
  public final ImageView honorLevelIconIv;

  @NonNull
  public final TextView honorLevelTitleTxt;

  public ProfileHonorLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView honorLevelBg, @NonNull TextView honorLevelDescTxt,
      @NonNull ImageView honorLevelIconIv, @NonNull TextView honorLevelTitleTxt) {
    this.rootView = rootView;
    this.honorLevelBg = honorLevelBg;
    this.honorLevelDescTxt = honorLevelDescTxt;
    this.honorLevelIconIv = honorLevelIconIv;
    this.honorLevelTitleTxt = honorLevelTitleTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHonorLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHonorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the returned view the layout's own root, which bind casts to
    // ConstraintLayout; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.view_profile_honor_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHonorLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go Bg, DescTxt, IconIv, TitleTxt, so with DescTxt and TitleTxt both absent only
      // DescTxt is named.
      id = R.id.honorLevelBg;
      ImageView honorLevelBg = (ImageView) ChildFinder.findChildView(rootView, id);
      if (honorLevelBg == null) {
        break missingId;
      }

      id = R.id.honorLevelDescTxt;
      TextView honorLevelDescTxt = (TextView) ChildFinder.findChildView(rootView, id);
      if (honorLevelDescTxt == null) {
        break missingId;
      }

      id = R.id.honorLevelIconIv;
      ImageView honorLevelIconIv = (ImageView) ChildFinder.findChildView(rootView, id);
      if (honorLevelIconIv == null) {
        break missingId;
      }

      id = R.id.honorLevelTitleTxt;
      TextView honorLevelTitleTxt = (TextView) ChildFinder.findChildView(rootView, id);
      if (honorLevelTitleTxt == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new ProfileHonorLevelBinding((ConstraintLayout) rootView, honorLevelBg,
          honorLevelDescTxt, honorLevelIconIv, honorLevelTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
