/*
 * Holds the four views of dialog_truth_rule: a close image, a background image, a title and a
 * description. inflate creates the layout and passes its root to bind. bind finds the children in
 * order and throws a NullPointerException naming the first missing one; otherwise it returns a
 * holder with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class TruthRuleDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView truthCloseIv;

  @NonNull
  public final TextView truthDescTxt;

  @NonNull
  public final ImageView truthRuleBgIv;

  @NonNull
  public final TextView truthTitleTxt;

  public TruthRuleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView truthCloseIv, @NonNull TextView truthDescTxt,
      @NonNull ImageView truthRuleBgIv, @NonNull TextView truthTitleTxt) {
    this.rootView = rootView;
    this.truthCloseIv = truthCloseIv;
    this.truthDescTxt = truthDescTxt;
    this.truthRuleBgIv = truthRuleBgIv;
    this.truthTitleTxt = truthTitleTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_truth_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthRuleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id still set to that view's id. If truthDescTxt is absent, for
    // example, truthRuleBgIv and truthTitleTxt are never looked up and truthDescTxt is named.
    missingId: {
      // These ids are camelCase in the layout, and the R.id names here must match them exactly.
      id = R.id.truthCloseIv;
      ImageView truthCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (truthCloseIv == null) {
        break missingId;
      }

      id = R.id.truthDescTxt;
      TextView truthDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (truthDescTxt == null) {
        break missingId;
      }

      id = R.id.truthRuleBgIv;
      ImageView truthRuleBgIv = ViewBindings.findChildViewById(rootView, id);
      if (truthRuleBgIv == null) {
        break missingId;
      }

      id = R.id.truthTitleTxt;
      TextView truthTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (truthTitleTxt == null) {
        break missingId;
      }

      // All four children exist; this cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new TruthRuleDialogBinding((ConstraintLayout) rootView, truthCloseIv, truthDescTxt,
          truthRuleBgIv, truthTitleTxt);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
