/*
 * Binds the dialog_select_sub_account layout, whose root is a FrameLayout, to fields for a
 * FragmentContainerView and a title TextView. inflate creates the layout and hands its root to
 * bind, which finds both children, throws on the first missing one, and otherwise builds the
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class SelectSubAccountDialogBinding {
  /**
   * The root as a FrameLayout. bind casts to that type, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A FragmentContainerView. This binding only holds the reference and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView accountListView;

  @NonNull
  public final TextView titleText;

  public SelectSubAccountDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView accountListView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accountListView = accountListView;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSubAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSubAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching is done by addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSubAccountDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.account_list_view;
      FragmentContainerView accountListView = ViewBindings.findChildViewById(rootView, id);
      if (accountListView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SelectSubAccountDialogBinding((FrameLayout) rootView, accountListView, titleText);
    }
    // Reached only after a break. If account_list_view is absent, title_tv is never checked and
    // the message names account_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
