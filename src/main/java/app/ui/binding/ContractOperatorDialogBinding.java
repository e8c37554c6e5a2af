/*
 * Binds the contract_operator_dialog layout, a ConstraintLayout root with seven TextViews,
 * resolving each child by id and keeping it as a final field. inflate creates the view tree and
 * passes it to bind. bind finds each child in a fixed order and either builds the binding or
 * throws with the name of the first missing id.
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

public final class ContractOperatorDialogBinding {
  /**
   * Must be the layout root. bind casts its argument to ConstraintLayout and throws
   * ClassCastException for any other type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final TextView contractCardTxt;

  @NonNull
  public final TextView displayContractTxt;

  @NonNull
  public final TextView dissolutionTxt;

  @NonNull
  public final TextView levelOperatorTxt;

  @NonNull
  public final TextView lookOverProfileTxt;

  @NonNull
  public final TextView setDefaultTxt;

  /**
   * No null checks happen here; only bind verifies that each view exists.
   */
  public ContractOperatorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTxt, @NonNull TextView contractCardTxt,
      @NonNull TextView displayContractTxt, @NonNull TextView dissolutionTxt,
      @NonNull TextView levelOperatorTxt, @NonNull TextView lookOverProfileTxt,
      @NonNull TextView setDefaultTxt) {
    this.rootView = rootView;
    this.cancelTxt = cancelTxt;
    this.contractCardTxt = contractCardTxt;
    this.displayContractTxt = displayContractTxt;
    this.dissolutionTxt = dissolutionTxt;
    this.levelOperatorTxt = levelOperatorTxt;
    this.lookOverProfileTxt = lookOverProfileTxt;
    this.setDefaultTxt = setDefaultTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractOperatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent: nothing is attached, and the root's layout_ parameters
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractOperatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout parameters suited to
    // that parent, while the returned binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.contract_operator_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractOperatorDialogBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and breaks out of the block, this
    // variable names that view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when more than one view is absent: only
      // the first missing one in this sequence.
      id = R.id.cancelTxt;
      TextView cancelTxt = (TextView) ChildFinder.find(rootView,id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.contractCardTxt;
      TextView contractCardTxt = (TextView) ChildFinder.find(rootView,id);
      if (contractCardTxt == null) {
        break missingId;
      }

      id = R.id.displayContractTxt;
      TextView displayContractTxt = (TextView) ChildFinder.find(rootView,id);
      if (displayContractTxt == null) {
        break missingId;
      }

      id = R.id.dissolutionTxt;
      TextView dissolutionTxt = (TextView) ChildFinder.find(rootView,id);
      if (dissolutionTxt == null) {
        break missingId;
      }

      id = R.id.levelOperatorTxt;
      TextView levelOperatorTxt = (TextView) ChildFinder.find(rootView,id);
      if (levelOperatorTxt == null) {
        break missingId;
      }

      id = R.id.lookOverProfileTxt;
      TextView lookOverProfileTxt = (TextView) ChildFinder.find(rootView,id);
      if (lookOverProfileTxt == null) {
        break missingId;
      }

      id = R.id.setDefaultTxt;
      TextView setDefaultTxt = (TextView) ChildFinder.find(rootView,id);
      if (setDefaultTxt == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new ContractOperatorDialogBinding((ConstraintLayout) rootView, cancelTxt,
          contractCardTxt, displayContractTxt, dissolutionTxt, levelOperatorTxt, lookOverProfileTxt,
          setDefaultTxt);
    }
    // For example, if setDefaultTxt is the only absent view, the first six lookups pass, id holds
    // R.id.setDefaultTxt, and the message ends with the resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
