/*
 * Binds the dialog_lucky_check_in layout. inflate builds the view tree from the layout resource,
 * and bind finds seven required children by ID and stores them in one immutable holder, with the
 * root cast to ConstraintLayout. Lookups run in a fixed order and the first null result aborts
 * with a NullPointerException that names the missing ID. Callers therefore get either a fully
 * populated binding or an exception, never a partial one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class LuckyCheckInDialogBinding {
  public final ConstraintLayout rootView;

  public final View luckyBgView;

  public final ImageView luckyCheckBgIv;

  public final ImageView luckyCloseIv;

  public final ConstraintLayout luckyContentCl;

  public final ImageView luckyGiftJoinRoomIv;

  public final RecyclerView luckyGiftRv;

  public final Space luckySpace;

  public LuckyCheckInDialogBinding(ConstraintLayout rootView, View luckyBgView,
      ImageView luckyCheckBgIv, ImageView luckyCloseIv, ConstraintLayout luckyContentCl,
      ImageView luckyGiftJoinRoomIv, RecyclerView luckyGiftRv, Space luckySpace) {
    this.rootView = rootView;
    this.luckyBgView = luckyBgView;
    this.luckyCheckBgIv = luckyCheckBgIv;
    this.luckyCloseIv = luckyCloseIv;
    this.luckyContentCl = luckyContentCl;
    this.luckyGiftJoinRoomIv = luckyGiftJoinRoomIv;
    this.luckyGiftRv = luckyGiftRv;
    this.luckySpace = luckySpace;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  public static LuckyCheckInDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LuckyCheckInDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, and bind needs that root. Attaching is done separately with addView, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lucky_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LuckyCheckInDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // If luckyContentCl is absent, the first three lookups succeed and id is then
    // R.id.luckyContentCl. The break jumps past the return to the throw, and the three later views
    // are never looked up.
    missingId: {
      id = R.id.luckyBgView;
      // luckyBgView is kept as a plain View, so no cast can fail for it and only its presence is
      // checked.
      View luckyBgView = ChildFinder.findChildView(rootView, R.id.luckyBgView);
      if (luckyBgView == null) {
        break missingId;
      }

      id = R.id.luckyCheckBgIv;
      ImageView luckyCheckBgIv = (ImageView) ChildFinder.findChildView(rootView, R.id.luckyCheckBgIv);
      if (luckyCheckBgIv == null) {
        break missingId;
      }

      id = R.id.luckyCloseIv;
      ImageView luckyCloseIv = (ImageView) ChildFinder.findChildView(rootView, R.id.luckyCloseIv);
      if (luckyCloseIv == null) {
        break missingId;
      }

      id = R.id.luckyContentCl;
      ConstraintLayout luckyContentCl = (ConstraintLayout) ChildFinder.findChildView(rootView, R.id.luckyContentCl);
      if (luckyContentCl == null) {
        break missingId;
      }

      id = R.id.luckyGiftJoinRoomIv;
      ImageView luckyGiftJoinRoomIv = (ImageView) ChildFinder.findChildView(rootView, R.id.luckyGiftJoinRoomIv);
      if (luckyGiftJoinRoomIv == null) {
        break missingId;
      }

      id = R.id.luckyGiftRv;
      RecyclerView luckyGiftRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.luckyGiftRv);
      if (luckyGiftRv == null) {
        break missingId;
      }

      id = R.id.luckySpace;
      Space luckySpace = (Space) ChildFinder.findChildView(rootView, R.id.luckySpace);
      if (luckySpace == null) {
        break missingId;
      }

      return new LuckyCheckInDialogBinding((ConstraintLayout) rootView, luckyBgView, luckyCheckBgIv,
          luckyCloseIv, luckyContentCl, luckyGiftJoinRoomIv, luckyGiftRv, luckySpace);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
