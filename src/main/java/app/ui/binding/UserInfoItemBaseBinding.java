/*
 * Binds a FrameLayout root that carries a LoadingView, exposing the root twice, as root and as
 * usrInfoFl. inflate loads layout_user_info_item_base and passes the result to bind, whose one
 * lookup is the loading view, so load_view is the only id that can produce the missing-view
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;

public final class UserInfoItemBaseBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final FrameLayout usrInfoFl;

  public UserInfoItemBaseBinding(@NonNull FrameLayout root,
      @NonNull LoadingView loadView, @NonNull FrameLayout usrInfoFl) {
    this.root = root;
    this.loadView = loadView;
    this.usrInfoFl = usrInfoFl;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserInfoItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the inflated root is then added to
    // it with addView.
    View root = inflater.inflate(R.layout.layout_user_info_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoItemBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // usrInfoFl is the root itself, cast rather than looked up, so it and root are the same
      // object; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout usrInfoFl = (FrameLayout) rootView;

      return new UserInfoItemBaseBinding((FrameLayout) rootView, loadView, usrInfoFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
