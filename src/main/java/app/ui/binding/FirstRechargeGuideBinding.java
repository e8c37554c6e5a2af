/*
 * Holds typed references to the views of the dialog_fisrt_recharge_guide layout: a NetImageView
 * background, two ImageViews and a date TextView under a ConstraintLayout root. inflate creates
 * the layout and passes its root to bind. bind finds four children by ID, stores the root a second
 * time as root, and throws an exception naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import androidx.viewbinding.ViewBindings;

public final class FirstRechargeGuideBinding {
  public final ConstraintLayout rootView;

  public final NetImageView ivBg;

  public final ImageView ivClose;

  public final ImageView ivRecharge;

  /**
   * Same view as rootView, taken from the root without a lookup.
   */
  public final ConstraintLayout root;

  public final TextView tvDate;

  public FirstRechargeGuideBinding(
      ConstraintLayout rootView,
      NetImageView ivBg,
      ImageView ivClose,
      ImageView ivRecharge,
      ConstraintLayout root,
      TextView tvDate) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRecharge = ivRecharge;
    this.root = root;
    this.tvDate = tvDate;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FirstRechargeGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FirstRechargeGuideBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back. When attachToParent is true,
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fisrt_recharge_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FirstRechargeGuideBinding bind(View rootView) {
    // Resolves every required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.ivBg;
      NetImageView ivBg = (NetImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRecharge;
      ImageView ivRecharge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      // A direct cast rather than a lookup, so a root of another type throws ClassCastException
      // here, before tvDate is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new FirstRechargeGuideBinding((ConstraintLayout) rootView, ivBg, ivClose, ivRecharge,
          root, tvDate);
    }
    // If ivClose and tvDate are both absent, id still holds the ivClose ID, so the message names
    // only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
