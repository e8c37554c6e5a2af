/*
 * Binds the layout_location_tip layout, a ConstraintLayout root holding the single tip_tv
 * TextView, and throws with the id's resource name if tip_tv is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class LocationTipBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tipTv;

  public LocationTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.tipTv = tipTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout parameters. Attachment
    // happens on the next lines when requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_location_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationTipBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only ever report tip_tv.
    missingId: {
      id = R.id.tip_tv;
      TextView tipTv = (TextView) ChildFinder.find(rootView,id);
      if (tipTv == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the view handed to bind is not a
      // ConstraintLayout.
      return new LocationTipBinding((ConstraintLayout) rootView, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
