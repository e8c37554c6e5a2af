/*
 * Gives typed access to the twelve views of the dialog_graffiti_gift layout: its LinearLayout root
 * plus eleven children. inflate produces the view tree from the layout and passes the root to
 * bind. bind resolves the children one id at a time in declaration order. If every lookup succeeds
 * it returns a binding; otherwise it throws, naming the first id that was not found. The fields
 * are final and are set only through the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.lannenia.work.view.drawgift.view.DrawGiftView;

/**
 * 涂鸦礼物
 */
public final class GraffitiGiftBinding {
  /**
   * Root of the layout; unlike most layouts bound in this package it is a LinearLayout, and bind
   * casts rootView to that type.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final DrawGiftView drawGiftView;

  @NonNull
  public final RecyclerView giftRv;

  @NonNull
  public final TextView llCharge;

  @NonNull
  public final ImageView revertIv;

  @NonNull
  public final GiftAllSeatsView seatsView;

  @NonNull
  public final TypeFontTextView tvCost;

  @NonNull
  public final TypeFontTextView tvDiamondCount;

  @NonNull
  public final TextView tvSend;

  /**
   * Assigns the arguments directly without validation. Building an instance this way bypasses the
   * presence checks that bind performs.
   */
  public GraffitiGiftBinding(@NonNull LinearLayout root, @NonNull ImageView backIv,
      @NonNull ImageView closeIv, @NonNull ImageView deleteIv,
      @NonNull DrawGiftView drawGiftView, @NonNull RecyclerView giftRv, @NonNull TextView llCharge,
      @NonNull ImageView revertIv, @NonNull GiftAllSeatsView seatsView,
      @NonNull TypeFontTextView tvCost, @NonNull TypeFontTextView tvDiamondCount,
      @NonNull TextView tvSend) {
    this.root = root;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.deleteIv = deleteIv;
    this.drawGiftView = drawGiftView;
    this.giftRv = giftRv;
    this.llCharge = llCharge;
    this.revertIv = revertIv;
    this.seatsView = seatsView;
    this.tvCost = tvCost;
    this.tvDiamondCount = tvDiamondCount;
    this.tvSend = tvSend;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GraffitiGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no layout
    // parameters generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraffitiGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the layout's own top view. Attaching here
    // would make inflate return the parent instead, and bind would then look for the ids under the
    // wrong view.
    View root = inflater.inflate(R.layout.dialog_graffiti_gift, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraffitiGiftBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps out of this block to the error path, leaving id equal to the id
    // that failed.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.draw_gift_view;
      DrawGiftView drawGiftView = ViewBindings.findChildViewById(rootView, id);
      if (drawGiftView == null) {
        break missingId;
      }

      id = R.id.gift_rv;
      RecyclerView giftRv = ViewBindings.findChildViewById(rootView, id);
      if (giftRv == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      // findChildViewById is generic, so the assigned type decides the cast. If the view under
      // ll_charge is not a TextView, this line throws ClassCastException instead of taking the
      // missing-id path.
      TextView llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.revert_iv;
      ImageView revertIv = ViewBindings.findChildViewById(rootView, id);
      if (revertIv == null) {
        break missingId;
      }

      id = R.id.seats_view;
      GiftAllSeatsView seatsView = ViewBindings.findChildViewById(rootView, id);
      if (seatsView == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TypeFontTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TypeFontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Only reached after all eleven lookups returned non-null; the cast requires rootView to be
      // a LinearLayout.
      return new GraffitiGiftBinding((LinearLayout) rootView, backIv, closeIv, deleteIv,
          drawGiftView, giftRv, llCharge, revertIv, seatsView, tvCost, tvDiamondCount, tvSend);
    }
    // Reports only the first failing id in lookup order. For example, if both tv_cost and tv_send
    // are absent, only tv_cost is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
