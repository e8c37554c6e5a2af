/*
 * Holds typed references to the views of the view_user_profile_highlight_time layout. Both inflate
 * overloads inflate that layout and pass it to bind. bind looks up four child IDs in a fixed order
 * and builds the instance only when all are present; the first absent one is reported by resource
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

public final class HighlightTimeBinding2 {
  @NonNull
  public final ImageView clickLike;

  @NonNull
  public final TextView detail;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final ConstraintLayout root;

  /**
   * The constructor takes views that were already found; bind is the path that checks they exist.
   */
  public HighlightTimeBinding2(@NonNull ConstraintLayout root, @NonNull ImageView clickLike,
      @NonNull TextView detail, @NonNull LinearLayout timeLayout, @NonNull TextView timeTitle) {
    this.root = root;
    this.clickLike = clickLike;
    this.detail = detail;
    this.timeLayout = timeLayout;
    this.timeTitle = timeTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HighlightTimeBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightTimeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is returned directly. addView attaches it
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_profile_highlight_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightTimeBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup, so a break leaves id on the missing view. If
    // highlightTimeLl is absent, id is R.id.highlightTimeLl and the message names it.
    missingId: {
      id = R.id.clickLikeIv;
      ImageView clickLike = (ImageView) ChildFinder.findChildView(rootView, id);
      if (clickLike == null) {
        break missingId;
      }

      id = R.id.highlightDetailTxt;
      TextView detail = (TextView) ChildFinder.findChildView(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.highlightTimeLl;
      LinearLayout timeLayout = (LinearLayout) ChildFinder.findChildView(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.highlightTimeTitleTxt;
      TextView timeTitle = (TextView) ChildFinder.findChildView(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new HighlightTimeBinding2((ConstraintLayout) rootView, clickLike, detail, timeLayout,
          timeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
