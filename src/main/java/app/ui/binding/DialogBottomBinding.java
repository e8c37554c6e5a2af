/*
 * Binds the dialog_bottom layout to a holder of its root and four child views. inflate builds the
 * tree and optionally adds it to a parent, then bind looks up each child by id. bind builds the
 * holder only when every lookup succeeds and otherwise throws with the missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import app.ui.binding.ChildFinder;

public final class DialogBottomBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  /**
   * No checks happen here; bind is the path that guarantees each argument was found.
   */
  public DialogBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContent, @NonNull FrameLayout flTopContainer,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.csContent = csContent;
    this.flTopContainer = flTopContainer;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; attachment is done by addView
    // below, so root stays the inflated view.
    View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
    // A true flag with a null parent fails at addView, because parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cs_content;
      ConstraintLayout csContent = ChildFinder.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout flTopContainer = ChildFinder.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ChildFinder.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ChildFinder.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all four lookups succeed.
      return new DialogBottomBinding((ConstraintLayout) rootView, csContent, flTopContainer,
          llContent, tvCancel);
    }
    // id still holds the lookup that failed, for example cs_content if the first lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
