/*
 * Binds the fragment_cancel_account_conditions layout to a RecyclerView and a TextView, both
 * required. inflate builds the tree and passes the root to bind, which finds conditions_rv and
 * then tvNext and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class CancelAccountConditionsFragmentBinding {
  public final LinearLayout rootView;

  public final RecyclerView conditionsList;

  public final TextView nextText;

  public CancelAccountConditionsFragmentBinding(LinearLayout rootView,
      RecyclerView conditionsList, TextView nextText) {
    this.rootView = rootView;
    this.conditionsList = conditionsList;
    this.nextText = nextText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CancelAccountConditionsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CancelAccountConditionsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done separately below, so a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cancel_account_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CancelAccountConditionsFragmentBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.conditions_rv;
      RecyclerView conditionsList = ViewBindings.findChildViewById(rootView, id);
      if (conditionsList == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; both children have been checked non-null by
      // now.
      return new CancelAccountConditionsFragmentBinding((LinearLayout) rootView, conditionsList,
          nextText);
    }
    // If both children were missing, id still holds conditions_rv, since the first failed lookup
    // exits the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
