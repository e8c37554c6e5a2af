/*
 * Wraps a root ConstraintLayout and the two TypeFontTextView children found under it. bind is the
 * only factory here, so the caller inflates the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class ConfirmCancelBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind sets this to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final TypeFontTextView tvCancel;

  @NonNull
  public final TypeFontTextView tvConfirm;

  public ConfirmCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootAlias, @NonNull TypeFontTextView cancelTv,
      @NonNull TypeFontTextView confirmTv) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.tvCancel = cancelTv;
    this.tvConfirm = confirmTv;
  }

  @NonNull
  public static ConfirmCancelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    ConstraintLayout rootAlias = (ConstraintLayout) rootView;
    // The root is cast above before any lookup. A root of another type therefore raises
    // ClassCastException before a missing child can be reported.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TypeFontTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TypeFontTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      // rootAlias goes into both root parameters, so rootView and rootAlias name one object.
      return new ConfirmCancelBinding(rootAlias, rootAlias, cancelTv, confirmTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
