/*
 * Binds the fragment_login_password layout: a ConstraintLayout root with three EditText fields,
 * each paired with a TextView label, plus a LinearLayout and one more TextView. bind first casts
 * the root, so a root of the wrong type fails before any child lookup. It then resolves the eight
 * children in order and stops at the first one missing, with an exception naming its id. rootView
 * and container both receive the root. inflate only creates the tree and delegates to bind.
 */
package app.ui.binding;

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

import app.ui.binding.ChildFinder;

/**
 * 设置密码
 */
public final class FragmentLoginPasswordBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView. Both values come from casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText confirmEdit;

  @NonNull
  public final TextView confirmLabel;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView modifyText;

  @NonNull
  public final EditText newEdit;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final EditText verifyEdit;

  @NonNull
  public final TextView verifyLabel;

  public FragmentLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText confirmEdit,
      @NonNull TextView confirmLabel, @NonNull LinearLayout infoLayout,
      @NonNull TextView modifyText, @NonNull EditText newEdit, @NonNull TextView newLabel,
      @NonNull EditText verifyEdit, @NonNull TextView verifyLabel) {
    this.rootView = rootView;
    this.container = container;
    this.confirmEdit = confirmEdit;
    this.confirmLabel = confirmLabel;
    this.infoLayout = infoLayout;
    this.modifyText = modifyText;
    this.newEdit = newEdit;
    this.newLabel = newLabel;
    this.verifyEdit = verifyEdit;
    this.verifyLabel = verifyLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root has no layout params from a parent until a
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so the returned view is the layout root and not the parent,
    // which is what bind expects. An attach request then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups below, this cast cannot break to the missing-id path. A root that is
      // not a ConstraintLayout throws ClassCastException before id is ever assigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, id tracks the lookup in progress. If password_confirm_edt and
      // password_verify_txt are both absent, the message names password_confirm_edt, because it
      // comes first.
      id = R.id.password_confirm_edt;
      EditText confirmEdit = (EditText) ChildFinder.findChildView(rootView, id);
      if (confirmEdit == null) {
        break missingId;
      }

      id = R.id.password_confirm_txt;
      TextView confirmLabel = (TextView) ChildFinder.findChildView(rootView, id);
      if (confirmLabel == null) {
        break missingId;
      }

      id = R.id.password_info_ll;
      LinearLayout infoLayout = (LinearLayout) ChildFinder.findChildView(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.password_modify_txt;
      TextView modifyText = (TextView) ChildFinder.findChildView(rootView, id);
      if (modifyText == null) {
        break missingId;
      }

      id = R.id.password_new_edt;
      EditText newEdit = (EditText) ChildFinder.findChildView(rootView, id);
      if (newEdit == null) {
        break missingId;
      }

      id = R.id.password_new_txt;
      TextView newLabel = (TextView) ChildFinder.findChildView(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.password_verify_edt;
      EditText verifyEdit = (EditText) ChildFinder.findChildView(rootView, id);
      if (verifyEdit == null) {
        break missingId;
      }

      id = R.id.password_verify_txt;
      TextView verifyLabel = (TextView) ChildFinder.findChildView(rootView, id);
      if (verifyLabel == null) {
        break missingId;
      }

      // This second cast repeats the one at the top on the same object, so the rootView and
      // container arguments are identical.
      return new FragmentLoginPasswordBinding((ConstraintLayout) rootView, container, confirmEdit,
          confirmLabel, infoLayout, modifyText, newEdit, newLabel, verifyEdit, verifyLabel);
    }
    // Only the breaks above lead here, and id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
