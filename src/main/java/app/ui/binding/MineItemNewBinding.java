/*
 * Binds the include_layout_mine_item_new layout to five child views found by ID, plus rootLayout,
 * which is the root itself. inflate creates the tree and delegates to bind. bind checks each child
 * in order and throws a NullPointerException naming the first missing ID, so a returned binding
 * always has every field set.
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

import app.ui.binding.ChildFinder;

public final class MineItemNewBinding {
  public final ConstraintLayout rootView;

  public final NetImageView ivLeftIcon;

  public final ImageView ivNext;

  public final ImageView newCircleIv;

  public final ConstraintLayout rootLayout;

  public final TextView tvHint;

  public final TextView tvItemTitle;

  public MineItemNewBinding(ConstraintLayout rootView, NetImageView ivLeftIcon, ImageView ivNext,
      ImageView newCircleIv, ConstraintLayout rootLayout, TextView tvHint, TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.ivNext = ivNext;
    this.newCircleIv = newCircleIv;
    this.rootLayout = rootLayout;
    this.tvHint = tvHint;
    this.tvItemTitle = tvItemTitle;
  }

  public static MineItemNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root that bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.include_layout_mine_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MineItemNewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    missingId: {
      id = R.id.iv_left_icon;
      NetImageView ivLeftIcon = (NetImageView) ChildFinder.findChildView(rootView, R.id.iv_left_icon);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ChildFinder.findChildView(rootView, R.id.iv_next);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.new_circle_iv;
      ImageView newCircleIv = (ImageView) ChildFinder.findChildView(rootView, R.id.new_circle_iv);
      if (newCircleIv == null) {
        break missingId;
      }

      // rootLayout is not looked up; it is the root cast to ConstraintLayout, so it aliases
      // rootView. id is left unchanged because this step cannot report a missing view. A root of
      // another type throws ClassCastException here, before tv_hint is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ChildFinder.findChildView(rootView, R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = (TextView) ChildFinder.findChildView(rootView, R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new MineItemNewBinding((ConstraintLayout) rootView, ivLeftIcon, ivNext, newCircleIv,
          rootLayout, tvHint, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
