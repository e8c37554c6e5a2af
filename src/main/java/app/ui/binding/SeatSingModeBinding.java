/*
 * Binds layout_seat_sing_mode: a ConstraintLayout root with a Space, two FrameLayouts and two
 * LinearLayoutCompat rows, each found by id. inflate builds the tree unattached, optionally adds
 * it to parent, and passes it to bind. bind throws, naming the first missing id, or returns a
 * fully populated binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class SeatSingModeBinding {
  public final ConstraintLayout rootView;

  /**
   * Bound from the id base_line_pk, whose word order differs from this field's name. Searching for
   * one name will not find the other.
   */
  public final Space basePkLine;

  public final FrameLayout centerRoleView;

  public final LinearLayoutCompat leftSeatLl;

  public final FrameLayout mcView;

  public final LinearLayoutCompat rightSeatLl;

  public SeatSingModeBinding(ConstraintLayout rootView, Space basePkLine,
      FrameLayout centerRoleView, LinearLayoutCompat leftSeatLl, FrameLayout mcView,
      LinearLayoutCompat rightSeatLl) {
    this.rootView = rootView;
    this.basePkLine = basePkLine;
    this.centerRoleView = centerRoleView;
    this.leftSeatLl = leftSeatLl;
    this.mcView = mcView;
    this.rightSeatLl = rightSeatLl;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SeatSingModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly after
   * inflating.
   */
  public static SeatSingModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_seat_sing_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SeatSingModeBinding bind(View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and going to the error
    // path.
    missingId: {
      id = R.id.base_line_pk;
      Space basePkLine = ChildFinder.find(rootView, R.id.base_line_pk);
      if (basePkLine == null) {
        break missingId;
      }

      id = R.id.center_role_view;
      FrameLayout centerRoleView = ChildFinder.find(rootView, R.id.center_role_view);
      if (centerRoleView == null) {
        break missingId;
      }

      id = R.id.left_seat_ll;
      LinearLayoutCompat leftSeatLl = ChildFinder.find(rootView, R.id.left_seat_ll);
      if (leftSeatLl == null) {
        break missingId;
      }

      id = R.id.mc_view;
      FrameLayout mcView = ChildFinder.find(rootView, R.id.mc_view);
      if (mcView == null) {
        break missingId;
      }

      id = R.id.right_seat_ll;
      LinearLayoutCompat rightSeatLl = ChildFinder.find(rootView, R.id.right_seat_ll);
      if (rightSeatLl == null) {
        break missingId;
      }

      // Only reached once all five children are found. rootView must be a ConstraintLayout for the
      // cast.
      return new SeatSingModeBinding((ConstraintLayout) rootView, basePkLine, centerRoleView,
          leftSeatLl, mcView, rightSeatLl);
    }
    // For example, if only mc_view is missing, the three earlier lookups pass and the message
    // names mc_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
