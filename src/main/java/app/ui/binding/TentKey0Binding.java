/*
 * Binds a ConstraintLayout root holding one ConstraintLayout child, one NetImageView and two
 * included sub-layouts, each of the includes wrapped in its own ContractItemBinding. Only bind is
 * offered, so the caller supplies an already inflated view. bind checks the four IDs in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class TentKey0Binding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the view with ID sleep_tent_cl. The field name and the ID differ, so search by ID
   * when matching this field to the layout.
   */
  @NonNull
  public final ConstraintLayout alreNoCl;

  /**
   * Bound to the view with ID sleep_tent_iv.
   */
  @NonNull
  public final NetImageView alreNoIv;

  /**
   * Two fields of the same binding type, one per included view; both user_position_include and
   * user_position_include2 must be present for bind to succeed.
   */
  @NonNull
  public final ContractItemBinding userPositionInclude;

  @NonNull
  public final ContractItemBinding userPositionInclude2;

  public TentKey0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alreNoCl, @NonNull NetImageView alreNoIv,
      @NonNull ContractItemBinding userPositionInclude,
      @NonNull ContractItemBinding userPositionInclude2) {
    this.rootView = rootView;
    this.alreNoCl = alreNoCl;
    this.alreNoIv = alreNoIv;
    this.userPositionInclude = userPositionInclude;
    this.userPositionInclude2 = userPositionInclude2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentKey0Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sleep_tent_cl;
      ConstraintLayout alreNoCl = ChildFinder.findChild(rootView, R.id.sleep_tent_cl);
      if (alreNoCl == null) {
        break missingId;
      }

      id = R.id.sleep_tent_iv;
      NetImageView alreNoIv = ChildFinder.findChild(rootView, R.id.sleep_tent_iv);
      if (alreNoIv == null) {
        break missingId;
      }

      id = R.id.user_position_include;
      // Each include is located as a plain View and then wrapped by ContractItemBinding.bind. That
      // wrapping runs before the second include is looked up.
      View userPositionInclude = ChildFinder.findChild(rootView, R.id.user_position_include);
      if (userPositionInclude == null) {
        break missingId;
      }
      ContractItemBinding binding_userPositionInclude = ContractItemBinding.bind(userPositionInclude);

      id = R.id.user_position_include2;
      View userPositionInclude2 = ChildFinder.findChild(rootView, R.id.user_position_include2);
      if (userPositionInclude2 == null) {
        break missingId;
      }
      ContractItemBinding binding_userPositionInclude2 = ContractItemBinding.bind(userPositionInclude2);

      // Casts the root only now. The two ContractItemBinding arguments share a type, so swapping
      // them would compile but bind each field to the other include.
      return new TentKey0Binding((ConstraintLayout) rootView, alreNoCl, alreNoIv,
          binding_userPositionInclude, binding_userPositionInclude2);
    }
    // If only user_position_include2 is missing, the first include has already been wrapped by the
    // time this runs, and the message ends in id/user_position_include2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
