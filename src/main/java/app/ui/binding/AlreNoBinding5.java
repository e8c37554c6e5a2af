/*
 * Wraps a view tree that is already inflated and gives typed references to a constraint layout, a
 * NetImageView and a nested ContractItemBinding. bind is the only way in: it looks up each id
 * under the given root in order, builds the nested binding from the included view, and throws
 * NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class AlreNoBinding5 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alreNoCl;

  @NonNull
  public final NetImageView alreNoIv;

  @NonNull
  public final ContractItemBinding userPosition;

  public AlreNoBinding5(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alreNoCl, @NonNull NetImageView alreNoIv,
      @NonNull ContractItemBinding userPosition) {
    this.rootView = rootView;
    this.alreNoCl = alreNoCl;
    this.alreNoIv = alreNoIv;
    this.userPosition = userPosition;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlreNoBinding5 bind(@NonNull View rootView) {
    // id always holds the id of the lookup just tried, so when a null result breaks out of the
    // block the message below names that view; a missing sleep_tent_iv, for example, yields a name
    // ending in id/sleep_tent_iv.
    int id;
    missingId: {
      id = R.id.sleep_tent_cl;
      ConstraintLayout alreNoCl = (ConstraintLayout) ChildFinder.findChildView(rootView, id);
      if (alreNoCl == null) {
        break missingId;
      }

      id = R.id.sleep_tent_iv;
      NetImageView alreNoIv = (NetImageView) ChildFinder.findChildView(rootView, id);
      if (alreNoIv == null) {
        break missingId;
      }

      id = R.id.user_position_include;
      View userPositionInclude = ChildFinder.findChildView(rootView, id);
      if (userPositionInclude == null) {
        break missingId;
      }
      // The include is first found here by its own id, and only a non-null include is passed to
      // ContractItemBinding.bind.
      ContractItemBinding userPosition = ContractItemBinding.bind(userPositionInclude);

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child was found.
      return new AlreNoBinding5((ConstraintLayout) rootView, alreNoCl, alreNoIv,
          userPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
