/*
 * Holds typed references to the four image views of layout_fragment_contract_rule under a
 * NestedScrollView root. Callers either inflate the layout through an inflate overload, which ends
 * in bind, or call bind on a tree they already have. bind checks the four ids in order and fails
 * on the first one absent, so a binding is only built when all four views exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class ContractRuleBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView contractRuleIv1;

  @NonNull
  public final ImageView contractRuleIv2;

  @NonNull
  public final ImageView contractRuleIv3;

  @NonNull
  public final ImageView contractRuleIv4;

  public ContractRuleBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView contractRuleIv1, @NonNull ImageView contractRuleIv2,
      @NonNull ImageView contractRuleIv3, @NonNull ImageView contractRuleIv4) {
    this.rootView = rootView;
    this.contractRuleIv1 = contractRuleIv1;
    this.contractRuleIv2 = contractRuleIv2;
    this.contractRuleIv3 = contractRuleIv3;
    this.contractRuleIv4 = contractRuleIv4;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static ContractRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that the returned view is the layout's own root, which bind
    // expects; parent still supplies layout params, attaching is left to addView, and
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_fragment_contract_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from Iv1 to Iv4; if both Iv2 and Iv4 are absent, only contractRuleIv2 is
      // reported, because the first null ends the block.
      id = R.id.contractRuleIv1;
      ImageView contractRuleIv1 = (ImageView) ChildFinder.findChildView(rootView, id);
      if (contractRuleIv1 == null) {
        break missingId;
      }

      id = R.id.contractRuleIv2;
      ImageView contractRuleIv2 = (ImageView) ChildFinder.findChildView(rootView, id);
      if (contractRuleIv2 == null) {
        break missingId;
      }

      id = R.id.contractRuleIv3;
      ImageView contractRuleIv3 = (ImageView) ChildFinder.findChildView(rootView, id);
      if (contractRuleIv3 == null) {
        break missingId;
      }

      id = R.id.contractRuleIv4;
      ImageView contractRuleIv4 = (ImageView) ChildFinder.findChildView(rootView, id);
      if (contractRuleIv4 == null) {
        break missingId;
      }

      return new ContractRuleBinding((NestedScrollView) rootView, contractRuleIv1, contractRuleIv2,
          contractRuleIv3, contractRuleIv4);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
