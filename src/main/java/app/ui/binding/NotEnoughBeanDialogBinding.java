/*
 * Binds the dialog_not_enough_bean layout to its close ImageView, a LinearLayoutCompat and a
 * TypeFontTextView, all required. inflate builds the view tree and hands its root to bind. bind
 * finds close_iv, content_ll and get_button_tv in that order and throws on the first that is
 * absent, so bind never returns a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class NotEnoughBeanDialogBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeIcon;

  public final LinearLayoutCompat contentLayout;

  public final TypeFontTextView getButtonText;

  public NotEnoughBeanDialogBinding(ConstraintLayout rootView,
      ImageView closeIcon, LinearLayoutCompat contentLayout,
      TypeFontTextView getButtonText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.getButtonText = getButtonText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NotEnoughBeanDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotEnoughBeanDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root receives matching layout params; the root is added to
    // parent below when requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_not_enough_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotEnoughBeanDialogBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.get_button_tv;
      // get_button_tv must be a TypeFontTextView in the layout; a plain TextView under this id
      // would fail the assignment with ClassCastException.
      TypeFontTextView getButtonText = ViewBindings.findChildViewById(rootView, id);
      if (getButtonText == null) {
        break missingId;
      }

      return new NotEnoughBeanDialogBinding((ConstraintLayout) rootView, closeIcon, contentLayout,
          getButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
