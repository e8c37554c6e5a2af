/*
 * Binds the fragment_teenager_setting layout, whose root is a LinearLayout, to its single open_bt
 * child, typed as TypeFontTextView. inflate builds the tree and delegates to bind, which throws a
 * NullPointerException naming open_bt if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class TeenagerSettingFragmentBinding {
  public final LinearLayout rootView;

  public final TypeFontTextView openBt;

  public TeenagerSettingFragmentBinding(LinearLayout rootView, TypeFontTextView openBt) {
    this.rootView = rootView;
    this.openBt = openBt;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TeenagerSettingFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeenagerSettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the layout root. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_teenager_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeenagerSettingFragmentBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    missingId: {
      id = R.id.open_bt;
      TypeFontTextView openBt = (TypeFontTextView) ChildFinder.findChildView(rootView, R.id.open_bt);
      if (openBt == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new TeenagerSettingFragmentBinding((LinearLayout) rootView, openBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
