/*
 * Binds the fragment_pk_rule layout to its close ImageView and content TextView. inflate creates
 * the tree and calls bind, which resolves close_iv then content and throws, naming the first one
 * that cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class PkRuleFragmentBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeIcon;

  public final TextView contentText;

  public PkRuleFragmentBinding(ConstraintLayout rootView, ImageView closeIcon,
      TextView contentText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PkRuleFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PkRuleFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is handled manually after inflation; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_pk_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PkRuleFragmentBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException.
      return new PkRuleFragmentBinding((ConstraintLayout) rootView, closeIcon, contentText);
    }
    // For a layout missing only the content child, id here is the content id, since close_iv was
    // already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
