/*
 * Inflates or binds the dialog_create_room layout, a ConstraintLayout root with one required
 * LoadingView child. Both inflate overloads create the tree and pass it to bind. bind looks the
 * loading view up by id and either returns a binding of the root and that view or throws
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;

import app.ui.binding.ChildFinder;

public final class DialogCreateRoomBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadView;

  public DialogCreateRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadView) {
    this.rootView = rootView;
    this.loadView = loadView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but with the parent lets the inflater size the root from the parent
    // without adding it, and keeps the returned view as the layout root instead of the parent; the
    // attach that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_view;
      LoadingView loadView = (LoadingView) ChildFinder.findChildView(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      return new DialogCreateRoomBinding((ConstraintLayout) rootView, loadView);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
