/*
 * Binds pop_first_charge: a FrameLayout root holding a close image, a RecyclerView, a Guideline,
 * an inner ConstraintLayout and a tip text. inflate creates the tree and hands it to bind, which
 * resolves the five child ids in order and throws NullPointerException naming the first id not
 * found. Both the outer FrameLayout and the inner ConstraintLayout are kept: getRoot returns
 * rootView, while the field named root is a child found by the id root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class FirstChargePopBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView giftRv;

  @NonNull
  public final Guideline guideLine;

  /**
   * A child looked up by R.id.root and distinct from rootView; getRoot does not return this view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tipTv;

  public FirstChargePopBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull RecyclerView giftRv, @NonNull Guideline guideLine, @NonNull ConstraintLayout root,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.giftRv = giftRv;
    this.guideLine = guideLine;
    this.root = root;
    this.tipTv = tipTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChargePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstChargePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that addView below decides attachment; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstChargePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ChildFinder.findChildView(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gift_rv;
      RecyclerView giftRv = (RecyclerView) ChildFinder.findChildView(rootView, id);
      if (giftRv == null) {
        break missingId;
      }

      id = R.id.guide_line;
      // A Guideline is stored like any other child, and the cast throws ClassCastException if the
      // view under guide_line is of another class.
      Guideline guideLine = (Guideline) ChildFinder.findChildView(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = (ConstraintLayout) ChildFinder.findChildView(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The outer root is cast to FrameLayout only after every child is found, so a wrong root
      // class surfaces as ClassCastException rather than as a missing id.
      return new FirstChargePopBinding((FrameLayout) rootView, closeIv, giftRv, guideLine, root,
          tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
