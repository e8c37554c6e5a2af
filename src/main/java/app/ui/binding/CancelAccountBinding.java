/*
 * Binds the views of R.layout.activity_cancel_account to typed fields. Both inflate overloads end
 * in bind. bind looks up three required children under the root, casts the root to LinearLayout
 * and passes the four views to the constructor. A binding from bind therefore has no null field,
 * and a missing child ends in an exception instead of a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class CancelAccountBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView subAccountTip;

  @NonNull
  public final TextView tvNext;

  public CancelAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView subAccountTip, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.subAccountTip = subAccountTip;
    this.tvNext = tvNext;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id that
    // failed, and the code below the block names it.
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.sub_account_tip;
      TextView subAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (subAccountTip == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new CancelAccountBinding((LinearLayout) rootView, iconIv, subAccountTip, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
