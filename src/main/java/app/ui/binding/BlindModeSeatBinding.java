/*
 * Gives typed access to the views of the seat layout built from R.layout.layout_seat_blind_mode.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up eleven
 * child views by id in a fixed order, then passes them to the constructor together with the root
 * cast to ConstraintLayout. All fields are final and set once, so an instance keeps the same view
 * references for its lifetime. The first lookup that yields null stops binding and becomes a
 * NullPointerException naming that resource.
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

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class BlindModeSeatBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView blindAnnounceResultsTxt;

  @NonNull
  public final TextView blindChooseHeartTxt;

  @NonNull
  public final TextView blindGuestExchangeTxt;

  @NonNull
  public final LinearLayout blindLeftBottomSeatLl;

  @NonNull
  public final LinearLayout blindLeftTopSeatLl;

  @NonNull
  public final FrameLayout blindMcView;

  @NonNull
  public final LinearLayout blindModeStatusLl;

  @NonNull
  public final TextView blindOperatorTxt;

  @NonNull
  public final LinearLayout blindRightBottomSeatLl;

  @NonNull
  public final LinearLayout blindRightTopSeatLl;

  @NonNull
  public final SVGAImageView blindRuleIv;

  public BlindModeSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blindAnnounceResultsTxt, @NonNull TextView blindChooseHeartTxt,
      @NonNull TextView blindGuestExchangeTxt, @NonNull LinearLayout blindLeftBottomSeatLl,
      @NonNull LinearLayout blindLeftTopSeatLl, @NonNull FrameLayout blindMcView,
      @NonNull LinearLayout blindModeStatusLl, @NonNull TextView blindOperatorTxt,
      @NonNull LinearLayout blindRightBottomSeatLl, @NonNull LinearLayout blindRightTopSeatLl,
      @NonNull SVGAImageView blindRuleIv) {
    this.root = rootView;
    this.blindAnnounceResultsTxt = blindAnnounceResultsTxt;
    this.blindChooseHeartTxt = blindChooseHeartTxt;
    this.blindGuestExchangeTxt = blindGuestExchangeTxt;
    this.blindLeftBottomSeatLl = blindLeftBottomSeatLl;
    this.blindLeftTopSeatLl = blindLeftTopSeatLl;
    this.blindMcView = blindMcView;
    this.blindModeStatusLl = blindModeStatusLl;
    this.blindOperatorTxt = blindOperatorTxt;
    this.blindRightBottomSeatLl = blindRightBottomSeatLl;
    this.blindRightTopSeatLl = blindRightTopSeatLl;
    this.blindRuleIv = blindRuleIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BlindModeSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the layout's root gets no layout params from a
    // parent and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlindModeSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent then only
    // supplies layout params, and the call returns the new root rather than the parent. Attaching
    // is done by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_seat_blind_mode, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindModeSeatBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // view that was not found.
    int id;
    // Each lookup is checked in turn, and the first null result breaks out of the block, so ids
    // after it are never looked up. Reaching the return means all eleven views were found.
    missingId: {
      id = R.id.blind_announce_results_txt;
      TextView blindAnnounceResultsTxt = ChildFinder.findChildById(rootView, id);
      if (blindAnnounceResultsTxt == null) {
        break missingId;
      }

      id = R.id.blind_choose_heart_txt;
      TextView blindChooseHeartTxt = ChildFinder.findChildById(rootView, id);
      if (blindChooseHeartTxt == null) {
        break missingId;
      }

      id = R.id.blind_guest_exchange_txt;
      TextView blindGuestExchangeTxt = ChildFinder.findChildById(rootView, id);
      if (blindGuestExchangeTxt == null) {
        break missingId;
      }

      id = R.id.blind_left_bottom_seat_ll;
      LinearLayout blindLeftBottomSeatLl = ChildFinder.findChildById(rootView, id);
      if (blindLeftBottomSeatLl == null) {
        break missingId;
      }

      id = R.id.blind_left_top_seat_ll;
      LinearLayout blindLeftTopSeatLl = ChildFinder.findChildById(rootView, id);
      if (blindLeftTopSeatLl == null) {
        break missingId;
      }

      id = R.id.blind_mc_view;
      FrameLayout blindMcView = ChildFinder.findChildById(rootView, id);
      if (blindMcView == null) {
        break missingId;
      }

      id = R.id.blind_mode_status_ll;
      LinearLayout blindModeStatusLl = ChildFinder.findChildById(rootView, id);
      if (blindModeStatusLl == null) {
        break missingId;
      }

      id = R.id.blind_operator_txt;
      TextView blindOperatorTxt = ChildFinder.findChildById(rootView, id);
      if (blindOperatorTxt == null) {
        break missingId;
      }

      id = R.id.blind_right_bottom_seat_ll;
      LinearLayout blindRightBottomSeatLl = ChildFinder.findChildById(rootView, id);
      if (blindRightBottomSeatLl == null) {
        break missingId;
      }

      id = R.id.blind_right_top_seat_ll;
      LinearLayout blindRightTopSeatLl = ChildFinder.findChildById(rootView, id);
      if (blindRightTopSeatLl == null) {
        break missingId;
      }

      id = R.id.blind_rule_iv;
      SVGAImageView blindRuleIv = ChildFinder.findChildById(rootView, id);
      if (blindRuleIv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, and it does so only after every child was found.
      return new BlindModeSeatBinding((ConstraintLayout) rootView, blindAnnounceResultsTxt,
          blindChooseHeartTxt, blindGuestExchangeTxt, blindLeftBottomSeatLl, blindLeftTopSeatLl,
          blindMcView, blindModeStatusLl, blindOperatorTxt, blindRightBottomSeatLl,
          blindRightTopSeatLl, blindRuleIv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // blind_mc_view gives a message ending in blind_mc_view. It throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
