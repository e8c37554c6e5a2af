/*
 * Binds the view_user_medal_wall layout to a typed holder with one child field besides the root.
 * inflate creates the layout and hands the root to bind, which finds the single required child,
 * throws if it is absent, and otherwise builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.flex.MaxLinesFlexBoxLayout;

/**
 * Holds the views of view_user_medal_wall. The root must be a ConstraintLayout with a
 * MaxLinesFlexBoxLayout under the dorvoLiaImgFbl id.
 */
public final class MedalWallItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaxLinesFlexBoxLayout dorvoLiaFlexLayout;

  public MedalWallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxLinesFlexBoxLayout dorvoLiaFlexLayout) {
    this.rootView = rootView;
    this.dorvoLiaFlexLayout = dorvoLiaFlexLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalWallItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing it is reported by its resource name.
    int id;
    // A null lookup breaks out with id still set, so the code after the block can name the missing
    // view.
    missingId: {
      id = R.id.dorvoLiaImgFbl;
      MaxLinesFlexBoxLayout dorvoLiaFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (dorvoLiaFlexLayout == null) {
        break missingId;
      }

      return new MedalWallItemBinding((ConstraintLayout) rootView, dorvoLiaFlexLayout);
    }
    // Only reached after the break; the message ends with the dorvoLiaImgFbl entry name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
