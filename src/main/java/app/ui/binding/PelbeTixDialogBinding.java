/*
 * Binds the dialog_diy_gift layout to nineteen typed fields: eighteen children found by ID, four
 * of them RecyclerViews, and rootLayout, which is the root itself. Several fields have names that
 * differ from their IDs, such as pelbeTixBgIv for diy_gift_bg_iv, so it is the ID in bind, not the
 * field name, that must match the layout. inflate builds the tree and hands it to bind. bind
 * checks every child in a fixed order and throws a NullPointerException naming the first missing
 * ID, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class PelbeTixDialogBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout csAllSeats;

  /**
   * Bound from R.id.diy_gift_bg_iv; the other pelbeTix fields likewise come from diy_gift_* IDs.
   */
  public final ImageView pelbeTixBgIv;

  public final RecyclerView pelbeTixBoxRv;

  public final ConstraintLayout pelbeTixCl;

  public final ConstraintLayout pelbeTixInfoCl;

  public final ImageView pelbeTixSendIv;

  public final TextView emptySeatTv;

  public final RecyclerView includeGiftRv;

  public final TextView includeGiftTv;

  public final TextView includeValueTv;

  public final RecyclerView myPackageGiftRv;

  public final TextView myPackageGiftTv;

  public final ImageView nullHintIv;

  public final TextView nullHintTv;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  public final ConstraintLayout rootLayout;

  public final RecyclerView rvSeatUsers;

  public final LinearLayout seatGroup;

  /**
   * view and view2 are plain Views bound from R.id.view and R.id.view2, so only their presence is
   * checked.
   */
  public final View view;

  public final View view2;

  public PelbeTixDialogBinding(ConstraintLayout rootView, FrameLayout csAllSeats,
      ImageView pelbeTixBgIv, RecyclerView pelbeTixBoxRv, ConstraintLayout pelbeTixCl,
      ConstraintLayout pelbeTixInfoCl, ImageView pelbeTixSendIv, TextView emptySeatTv,
      RecyclerView includeGiftRv, TextView includeGiftTv, TextView includeValueTv,
      RecyclerView myPackageGiftRv, TextView myPackageGiftTv, ImageView nullHintIv,
      TextView nullHintTv, ConstraintLayout rootLayout, RecyclerView rvSeatUsers,
      LinearLayout seatGroup, View view, View view2) {
    this.rootView = rootView;
    this.csAllSeats = csAllSeats;
    this.pelbeTixBgIv = pelbeTixBgIv;
    this.pelbeTixBoxRv = pelbeTixBoxRv;
    this.pelbeTixCl = pelbeTixCl;
    this.pelbeTixInfoCl = pelbeTixInfoCl;
    this.pelbeTixSendIv = pelbeTixSendIv;
    this.emptySeatTv = emptySeatTv;
    this.includeGiftRv = includeGiftRv;
    this.includeGiftTv = includeGiftTv;
    this.includeValueTv = includeValueTv;
    this.myPackageGiftRv = myPackageGiftRv;
    this.myPackageGiftTv = myPackageGiftTv;
    this.nullHintIv = nullHintIv;
    this.nullHintTv = nullHintTv;
    this.rootLayout = rootLayout;
    this.rvSeatUsers = rvSeatUsers;
    this.seatGroup = seatGroup;
    this.view = view;
    this.view2 = view2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add getRoot() to a
   * container itself.
   */
  public static PelbeTixDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PelbeTixDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, and bind needs that root. Attaching is done separately with addView, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_diy_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PelbeTixDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still naming that
    // lookup. For example, if include_value_tv is absent, the nine lookups before it have
    // succeeded, id equals R.id.include_value_tv, and the eight lookups after it are skipped.
    missingId: {
      id = R.id.csAllSeats;
      // A view with this ID but of a different class throws ClassCastException from the cast, not
      // the missing-view exception.
      FrameLayout csAllSeats = (FrameLayout) ChildFinder.findChildView(rootView, R.id.csAllSeats);
      if (csAllSeats == null) {
        break missingId;
      }

      id = R.id.diy_gift_bg_iv;
      ImageView pelbeTixBgIv = (ImageView) ChildFinder.findChildView(rootView, R.id.diy_gift_bg_iv);
      if (pelbeTixBgIv == null) {
        break missingId;
      }

      id = R.id.diy_gift_box_rv;
      RecyclerView pelbeTixBoxRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.diy_gift_box_rv);
      if (pelbeTixBoxRv == null) {
        break missingId;
      }

      id = R.id.diy_gift_cl;
      ConstraintLayout pelbeTixCl = (ConstraintLayout) ChildFinder.findChildView(rootView, R.id.diy_gift_cl);
      if (pelbeTixCl == null) {
        break missingId;
      }

      id = R.id.diy_gift_info_cl;
      ConstraintLayout pelbeTixInfoCl = (ConstraintLayout) ChildFinder.findChildView(rootView, R.id.diy_gift_info_cl);
      if (pelbeTixInfoCl == null) {
        break missingId;
      }

      id = R.id.diy_gift_send_iv;
      ImageView pelbeTixSendIv = (ImageView) ChildFinder.findChildView(rootView, R.id.diy_gift_send_iv);
      if (pelbeTixSendIv == null) {
        break missingId;
      }

      id = R.id.empty_seat_tv;
      TextView emptySeatTv = (TextView) ChildFinder.findChildView(rootView, R.id.empty_seat_tv);
      if (emptySeatTv == null) {
        break missingId;
      }

      id = R.id.include_gift_rv;
      RecyclerView includeGiftRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.include_gift_rv);
      if (includeGiftRv == null) {
        break missingId;
      }

      id = R.id.include_gift_tv;
      TextView includeGiftTv = (TextView) ChildFinder.findChildView(rootView, R.id.include_gift_tv);
      if (includeGiftTv == null) {
        break missingId;
      }

      id = R.id.include_value_tv;
      TextView includeValueTv = (TextView) ChildFinder.findChildView(rootView, R.id.include_value_tv);
      if (includeValueTv == null) {
        break missingId;
      }

      id = R.id.my_package_gift_rv;
      RecyclerView myPackageGiftRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.my_package_gift_rv);
      if (myPackageGiftRv == null) {
        break missingId;
      }

      id = R.id.my_package_gift_tv;
      TextView myPackageGiftTv = (TextView) ChildFinder.findChildView(rootView, R.id.my_package_gift_tv);
      if (myPackageGiftTv == null) {
        break missingId;
      }

      id = R.id.null_hint_iv;
      ImageView nullHintIv = (ImageView) ChildFinder.findChildView(rootView, R.id.null_hint_iv);
      if (nullHintIv == null) {
        break missingId;
      }

      id = R.id.null_hint_tv;
      TextView nullHintTv = (TextView) ChildFinder.findChildView(rootView, R.id.null_hint_tv);
      if (nullHintTv == null) {
        break missingId;
      }

      // rootLayout aliases the root and needs no null check, so id is not changed here. A root
      // that is not a ConstraintLayout throws ClassCastException before rv_seat_users is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_seat_users;
      RecyclerView rvSeatUsers = (RecyclerView) ChildFinder.findChildView(rootView, R.id.rv_seat_users);
      if (rvSeatUsers == null) {
        break missingId;
      }

      id = R.id.seat_group;
      LinearLayout seatGroup = (LinearLayout) ChildFinder.findChildView(rootView, R.id.seat_group);
      if (seatGroup == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ChildFinder.findChildView(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ChildFinder.findChildView(rootView, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbouring
      // parameters share a type, so a swap would still compile but put the wrong view in a field.
      return new PelbeTixDialogBinding((ConstraintLayout) rootView, csAllSeats, pelbeTixBgIv,
          pelbeTixBoxRv, pelbeTixCl, pelbeTixInfoCl, pelbeTixSendIv, emptySeatTv, includeGiftRv,
          includeGiftTv, includeValueTv, myPackageGiftRv, myPackageGiftTv, nullHintIv, nullHintTv,
          rootLayout, rvSeatUsers, seatGroup, view, view2);
    }
    // getResourceName gives the full package:type/entry name of the failed ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
