/*
 * Holds typed references to the funny_popup_choose_sex layout, a LinearLayout root with one child
 * LinearLayout. inflate creates the layout, and bind either finds that child by ID or throws an
 * exception naming the ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ixririo.dbeat.R;

import androidx.viewbinding.ViewBindings;

public final class ChooseSexBinding {
  public final LinearLayout rootView;

  /**
   * Looked up by the ID sexListLl, so the field and ID names differ.
   */
  public final LinearLayout sexList;

  public ChooseSexBinding(LinearLayout rootView, LinearLayout sexList) {
    this.rootView = rootView;
    this.sexList = sexList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChooseSexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChooseSexBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, reaches bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.funny_popup_choose_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChooseSexBinding bind(View rootView) {
    // Resolves the required child view; if it is missing, breaks out with its ID.
    int id;
    missingId: {
      id = R.id.sexListLl;
      LinearLayout sexList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sexList == null) {
        break missingId;
      }

      return new ChooseSexBinding((LinearLayout) rootView, sexList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
