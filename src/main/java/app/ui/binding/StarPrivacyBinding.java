/*
 * Binds the activity_star_privacy layout, wrapping its included title bar in a nested
 * TitleBarBinding and exposing the permissions RecyclerView. inflate builds the tree and calls
 * bind, which finds each child in order and throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

import tv.TitleBarBinding;

public final class StarPrivacyBinding {
  public final ConstraintLayout rootView;

  public final TitleBarBinding titleBar;

  public final RecyclerView permissionsList;

  public StarPrivacyBinding(ConstraintLayout rootView, TitleBarBinding titleBar,
      RecyclerView permissionsList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.permissionsList = permissionsList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StarPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StarPrivacyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_star_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StarPrivacyBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.include_title_bar;
      // The included layout is fetched as a plain View because it is handed whole to
      // TitleBarBinding.bind rather than stored.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The nested binding is created before permissions_rv is checked, so a layout missing
      // permissions_rv still runs the title bar binding before this method throws.
      TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.permissions_rv;
      RecyclerView permissionsList = ViewBindings.findChildViewById(rootView, id);
      if (permissionsList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new StarPrivacyBinding((ConstraintLayout) rootView, titleBar, permissionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
