/*
 * Gives typed access to the views of the fragment_old_phone layout: inflate creates the tree and
 * passes it to bind, which finds six required children under the root and stores them with the
 * root in final fields. A missing child stops the lookups and ends in a NullPointerException
 * naming that child's resource. The root must be a ConstraintLayout, or the cast in bind fails.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

public final class OldPhoneBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView modifyText;

  @NonNull
  public final TextView passwordNewText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final EditText verifyEdt;

  @NonNull
  public final TextView verifyTxt;

  public OldPhoneBinding(@NonNull ConstraintLayout root, @NonNull TextView modifyText,
      @NonNull TextView passwordNewText, @NonNull TextView phoneText,
      @NonNull LinearLayout topContent, @NonNull EditText verifyEdit,
      @NonNull TextView verifyText) {
    this.root = root;
    this.modifyText = modifyText;
    this.passwordNewText = passwordNewText;
    this.phoneText = phoneText;
    this.topContent = topContent;
    this.verifyEdt = verifyEdit;
    this.verifyTxt = verifyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OldPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the inflater's layout params here; attaching is done separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_old_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.modify_txt;
      TextView modifyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modifyText == null) {
        break missingId;
      }

      id = R.id.password_new_txt;
      TextView passwordNewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordNewText == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.verify_edt;
      EditText verifyEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyEdit == null) {
        break missingId;
      }

      id = R.id.verify_txt;
      TextView verifyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new OldPhoneBinding((ConstraintLayout) rootView, modifyText, passwordNewText,
          phoneText, topContent, verifyEdit, verifyText);
    }
    // getResourceName turns the int id into its readable resource name for the message; for
    // example, a missing verify_edt leaves id at R.id.verify_edt and skips the verify_txt lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
