/*
 * Binds R.layout.sud_game_popup_operator_billiards to a LinearLayout root and three TextViews.
 * inflate builds the tree and calls bind, which finds each TextView under the root and then casts
 * the root. Every field of a binding made this way is set, and a failed lookup ends in an
 * exception naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class SudGamePopupBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeTxt;

  @NonNull
  public final TextView helperTxt;

  @NonNull
  public final TextView operatorAudioTxt;

  public SudGamePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTxt,
      @NonNull TextView helperTxt, @NonNull TextView operatorAudioTxt) {
    this.rootView = rootView;
    this.closeTxt = closeTxt;
    this.helperTxt = helperTxt;
    this.operatorAudioTxt = operatorAudioTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudGamePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and not attached, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudGamePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only shapes layout params. addView below attaches
    // only when asked and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.sud_game_popup_operator_billiards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudGamePopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Because id is set before each lookup, a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.sudGameCloseTxt;
      TextView closeTxt = ViewBindings.findChildViewById(rootView, id);
      if (closeTxt == null) {
        break missingId;
      }

      id = R.id.sudGameHelperTxt;
      TextView helperTxt = ViewBindings.findChildViewById(rootView, id);
      if (helperTxt == null) {
        break missingId;
      }

      id = R.id.sudGameOperatorAudioTxt;
      TextView operatorAudioTxt = ViewBindings.findChildViewById(rootView, id);
      if (operatorAudioTxt == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the three lookups, so a missing child is reported
      // ahead of any ClassCastException from a wrong root type.
      return new SudGamePopupBinding((LinearLayout) rootView, closeTxt, helperTxt, operatorAudioTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
