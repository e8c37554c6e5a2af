/*
 * Gives typed access to the five child views of the dialog_apply_add_star layout and its
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind looks up each child
 * by id in a fixed order; at the first one not found it throws a NullPointerException naming that
 * id, and otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class DialogApplyAddStarBinding {
  public final ConstraintLayout rootView;

  public final TextView cancelTv;

  public final TextView completeTv;

  public final TextView contentHintTv;

  public final EditText etContent;

  public final TextView tvHintTitle;

  public DialogApplyAddStarBinding(ConstraintLayout rootView, TextView cancelTv,
      TextView completeTv, TextView contentHintTv, EditText etContent, TextView tvHintTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.completeTv = completeTv;
    this.contentHintTv = contentHintTv;
    this.etContent = etContent;
    this.tvHintTitle = tvHintTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogApplyAddStarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater is never told to attach, so root
   * stays the layout root that bind casts.
   */
  public static DialogApplyAddStarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_apply_add_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogApplyAddStarBinding bind(View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block to the shared error path, so the constructor is
    // never called with a null view.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ChildFinder.find(rootView, R.id.cancel_tv);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = ChildFinder.find(rootView, R.id.complete_tv);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.content_hint_tv;
      TextView contentHintTv = ChildFinder.find(rootView, R.id.content_hint_tv);
      if (contentHintTv == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ChildFinder.find(rootView, R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ChildFinder.find(rootView, R.id.tv_hint_title);
      if (tvHintTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. rootView must be a ConstraintLayout or this
      // cast fails.
      return new DialogApplyAddStarBinding((ConstraintLayout) rootView, cancelTv, completeTv,
          contentHintTv, etContent, tvHintTitle);
    }
    // id names the first view not found. For example, if cancel_tv exists but complete_tv does
    // not, the message names complete_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
