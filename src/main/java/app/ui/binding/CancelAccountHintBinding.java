/*
 * Gives typed, final references to the views of the cancel-account hint layout so callers use
 * fields instead of repeated lookups. inflate builds the layout and passes its root to bind, and
 * bind can also be called on a view built elsewhere. bind checks six child ids in a fixed order
 * and either returns a filled instance or throws, naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class CancelAccountHintBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cancelHintContainer;

  @NonNull
  public final TextView cancelHintTitle;

  @NonNull
  public final TextView cancelHint;

  @NonNull
  public final CheckBox chooseBox;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView protocolText;

  /**
   * Stores the views as given without checking them; bind is the route that ensures each one was
   * found.
   */
  public CancelAccountHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cancelHintContainer, @NonNull TextView cancelHintTitle,
      @NonNull TextView cancelHint, @NonNull CheckBox chooseBox, @NonNull TextView nextButton,
      @NonNull TextView protocolText) {
    this.rootView = rootView;
    this.cancelHintContainer = cancelHintContainer;
    this.cancelHintTitle = cancelHintTitle;
    this.cancelHint = cancelHint;
    this.chooseBox = chooseBox;
    this.nextButton = nextButton;
    this.protocolText = protocolText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params. Attaching is left to
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cancel_account_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountHintBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_hint_ll;
      LinearLayout cancelHintContainer = (LinearLayout) ChildFinder.findChild(rootView, id);
      if (cancelHintContainer == null) {
        break missingId;
      }

      id = R.id.cancel_hint_title_tv;
      TextView cancelHintTitle = (TextView) ChildFinder.findChild(rootView, id);
      if (cancelHintTitle == null) {
        break missingId;
      }

      id = R.id.cancel_hint_tv;
      TextView cancelHint = (TextView) ChildFinder.findChild(rootView, id);
      if (cancelHint == null) {
        break missingId;
      }

      id = R.id.cb_choose;
      CheckBox chooseBox = (CheckBox) ChildFinder.findChild(rootView, id);
      if (chooseBox == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextButton = (TextView) ChildFinder.findChild(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView protocolText = (TextView) ChildFinder.findChild(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root is cast to ConstraintLayout
      // last, so a root of another type fails here rather than earlier.
      return new CancelAccountHintBinding((ConstraintLayout) rootView, cancelHintContainer,
          cancelHintTitle, cancelHint, chooseBox, nextButton, protocolText);
    }
    // id still holds the value set just before the failed lookup. For example, a missing cb_choose
    // gives a message ending in a resource name of the form package:id/cb_choose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
