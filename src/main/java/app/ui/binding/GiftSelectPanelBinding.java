/*
 * Gives typed, final references to the fifteen child views of the gift selection panel plus its
 * ConstraintLayout root. It offers only bind, so callers must pass a view that is already inflated
 * and contains every listed id. bind resolves the ids in a fixed order and stops at the first null
 * lookup, throwing with that id's resource name. Otherwise it builds the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class GiftSelectPanelBinding {
  /**
   * The panel's root. bind casts whatever view it is given to ConstraintLayout, so rootView must
   * be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCountTitle;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final ConstraintLayout giftGroup;

  @NonNull
  public final TextView giftPrice;

  /**
   * Bound from R.id.guide_line. It is a Guideline, a layout helper, yet bind still requires it and
   * throws if it is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final NetImageView iconGift;

  @NonNull
  public final ImageView iconGiftBg;

  /**
   * Bound from R.id.icon_selected_list as a LinearLayout, distinct from selectedListGroup (a
   * FrameLayout) and selectedList (a RecyclerView).
   */
  @NonNull
  public final LinearLayout iconSelectedList;

  /**
   * Bound from R.id.ll_charge and cast to TextView, so the view with that id must be a TextView or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView charge;

  @NonNull
  public final TextView selectSingCount;

  @NonNull
  public final FrameLayout selectedListGroup;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final ImageView sendButton;

  /**
   * Bound from R.id.tv_diamond_count. The cast requires that view to be a TypeFontTextView, not
   * just any TextView.
   */
  @NonNull
  public final TypeFontTextView diamondCount;

  /**
   * Stores the sixteen references as given. Nothing here checks them, so constructing directly
   * bypasses the presence checks in bind.
   */
  public GiftSelectPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftCountTitle, @NonNull TextView giftCount,
      @NonNull ConstraintLayout giftGroup, @NonNull TextView giftPrice,
      @NonNull Guideline guideline, @NonNull ImageView iconArrow, @NonNull NetImageView iconGift,
      @NonNull ImageView iconGiftBg, @NonNull LinearLayout iconSelectedList,
      @NonNull TextView charge, @NonNull TextView selectSingCount,
      @NonNull FrameLayout selectedListGroup, @NonNull RecyclerView selectedList,
      @NonNull ImageView sendButton, @NonNull TypeFontTextView diamondCount) {
    this.rootView = rootView;
    this.giftCountTitle = giftCountTitle;
    this.giftCount = giftCount;
    this.giftGroup = giftGroup;
    this.giftPrice = giftPrice;
    this.guideline = guideline;
    this.iconArrow = iconArrow;
    this.iconGift = iconGift;
    this.iconGiftBg = iconGiftBg;
    this.iconSelectedList = iconSelectedList;
    this.charge = charge;
    this.selectSingCount = selectSingCount;
    this.selectedListGroup = selectedListGroup;
    this.selectedList = selectedList;
    this.sendButton = sendButton;
    this.diamondCount = diamondCount;
  }

  @NonNull
  public static GiftSelectPanelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.gift_count_title;
      TextView giftCountTitle = (TextView) ChildFinder.findChild(rootView, id);
      if (giftCountTitle == null) {
        break missingId;
      }

      id = R.id.gift_count_tv;
      TextView giftCount = (TextView) ChildFinder.findChild(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_group;
      ConstraintLayout giftGroup = (ConstraintLayout) ChildFinder.findChild(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      TextView giftPrice = (TextView) ChildFinder.findChild(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideline = (Guideline) ChildFinder.findChild(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = (ImageView) ChildFinder.findChild(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.icon_gift;
      NetImageView iconGift = (NetImageView) ChildFinder.findChild(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.icon_gift_bg;
      ImageView iconGiftBg = (ImageView) ChildFinder.findChild(rootView, id);
      if (iconGiftBg == null) {
        break missingId;
      }

      id = R.id.icon_selected_list;
      LinearLayout iconSelectedList = (LinearLayout) ChildFinder.findChild(rootView, id);
      if (iconSelectedList == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      TextView charge = (TextView) ChildFinder.findChild(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.select_sing_count_tv;
      TextView selectSingCount = (TextView) ChildFinder.findChild(rootView, id);
      if (selectSingCount == null) {
        break missingId;
      }

      id = R.id.selected_list_group;
      FrameLayout selectedListGroup = (FrameLayout) ChildFinder.findChild(rootView, id);
      if (selectedListGroup == null) {
        break missingId;
      }

      id = R.id.selected_rv;
      RecyclerView selectedList = (RecyclerView) ChildFinder.findChild(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = (ImageView) ChildFinder.findChild(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TypeFontTextView diamondCount = (TypeFontTextView) ChildFinder.findChild(rootView, id);
      if (diamondCount == null) {
        break missingId;
      }

      // Only runs when all fifteen lookups returned views; the root cast is done here, last.
      return new GiftSelectPanelBinding((ConstraintLayout) rootView, giftCountTitle, giftCount,
          giftGroup, giftPrice, guideline, iconArrow, iconGift, iconGiftBg, iconSelectedList,
          charge, selectSingCount, selectedListGroup, selectedList, sendButton, diamondCount);
    }
    // id holds the last id assigned before the break. For example, if selected_rv is absent, the
    // message names a resource of the form package:id/selected_rv, and send_button and
    // tv_diamond_count are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
