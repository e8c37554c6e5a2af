/*
 * Holds typed references to the four text views of the dialog_blind_comm_confirm layout. Callers
 * get an instance from inflate, which builds the layout and passes its root to bind, or they call
 * bind directly on a view tree that is already inflated. bind requires every child and throws,
 * naming the missing id, when one is absent. The fields are final and set once, so each binding is
 * fixed to a single view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class BlindCommConfirmBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView leftText;

  /**
   * This is the only field with a custom text view type, and the view under its id must be of that
   * class. findChildViewById infers its type from the variable, so a plain TextView there throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TypeFontTextView rightText;

  public BlindCommConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull TextView titleText, @NonNull TextView leftText,
      @NonNull TypeFontTextView rightText) {
    this.rootView = rootView;
    this.descText = descText;
    this.titleText = titleText;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindCommConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlindCommConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root gets layout params from it. Attaching is left to
    // the next step, so the call returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_blind_comm_confirm, parent, false);
    // attachToParent may be true only when parent is non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindCommConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups follow the constructor's argument order. When several views are missing, only
      // the earliest one in this order is reported.
      id = R.id.comm_blind_dialog_desc_txt;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.comm_blind_dialog_title_txt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.comm_blind_left_txt;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.comm_blind_right_txt;
      TypeFontTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child exists.
      return new BlindCommConfirmBinding((ConstraintLayout) rootView, descText, titleText,
          leftText, rightText);
    }
    // id still holds the lookup that failed. For example, if the desc and title views exist but
    // the left one does not, the message names comm_blind_left_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
