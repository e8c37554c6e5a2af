/*
 * Binds the two text buttons of an included button row, given the row's root LinearLayout. bind
 * looks up complete_tv and then tv_cancel. The first one that is absent stops the block, and its
 * id, still held in id, becomes a resource name for the NullPointerException message. The private
 * constructor runs only when both are found, so every binding it builds has all three fields set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * The cancel/complete button row that a dialog layout includes (CreateChannelDialogBinding's ll_bottom_button).
 */
public final class BottomButtonBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final TextView tvCancel;

  private BottomButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView completeTv,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Any other root type throws ClassCastException, and
      // this happens only after both lookups succeed.
      return new BottomButtonBinding((LinearLayout) rootView, completeTv, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
