/*
 * Binds the dialog_edit_topic layout to five required children: a ConstraintLayout container, an
 * EditText and three TextViews. inflate produces the view tree and delegates to bind, which
 * resolves each id in turn and builds the binding only when every lookup returns a view; otherwise
 * it throws with the resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class EditTopicDialogBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final EditText contentEdit;

  public final TextView confirmText;

  public final TextView letterCountText;

  public final TextView titleText;

  public EditTopicDialogBinding(ConstraintLayout rootView,
      ConstraintLayout container, EditText contentEdit,
      TextView confirmText, TextView letterCountText,
      TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.contentEdit = contentEdit;
    this.confirmText = confirmText;
    this.letterCountText = letterCountText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditTopicDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditTopicDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps parent-based layout params while
    // leaving the attach decision to the flag; a null parent with the flag set fails at addView.
    View root = inflater.inflate(R.layout.dialog_edit_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTopicDialogBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cs_container;
      // cs_container is taken as a ConstraintLayout for this layout; the declared type here must
      // match the view the layout places under that id, or the assignment throws
      // ClassCastException.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_letter_count;
      TextView letterCountText = ViewBindings.findChildViewById(rootView, id);
      if (letterCountText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new EditTopicDialogBinding((ConstraintLayout) rootView, container, contentEdit,
          confirmText, letterCountText, titleText);
    }
    // getResourceName gives the package, type and entry name, so for example a layout lacking
    // tv_letter_count produces a message ending in id/tv_letter_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
