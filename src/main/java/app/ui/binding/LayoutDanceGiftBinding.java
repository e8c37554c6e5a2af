/*
 * Holds the five required children of the dance-gift layout plus its root, found once so callers
 * use fields instead of repeated lookups. inflate creates the layout without attaching it, adds it
 * to the parent only when asked, and passes the root to bind. bind checks each child in order and
 * throws on the first one that is absent, naming its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class LayoutDanceGiftBinding {
  public final ConstraintLayout rootView;

  public final TextView giftNameText;

  public final TextView giftPriceText;

  public final NetImageView giftIcon;

  public final RecyclerView seatsList;

  public final LinearLayout topHintLayout;

  public LayoutDanceGiftBinding(ConstraintLayout rootView,
      TextView giftNameText, TextView giftPriceText,
      NetImageView giftIcon, RecyclerView seatsList,
      LinearLayout topHintLayout) {
    this.rootView = rootView;
    this.giftNameText = giftNameText;
    this.giftPriceText = giftPriceText;
    this.giftIcon = giftIcon;
    this.seatsList = seatsList;
    this.topHintLayout = topHintLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutDanceGiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDanceGiftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the explicit addView so
    // that bind receives the inflated root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dance_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDanceGiftBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.gift_name_tv;
      TextView giftNameText = (TextView) ChildFinder.find(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      TextView giftPriceText = (TextView) ChildFinder.find(rootView, id);
      if (giftPriceText == null) {
        break missingId;
      }

      id = R.id.icon_gift_iv;
      NetImageView giftIcon = (NetImageView) ChildFinder.find(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.seats_rv;
      RecyclerView seatsList = (RecyclerView) ChildFinder.find(rootView, id);
      if (seatsList == null) {
        break missingId;
      }

      id = R.id.top_hint_tv;
      // Cast to LinearLayout; a view of another type at this id raises ClassCastException, not the
      // missing-view error below.
      LinearLayout topHintLayout = (LinearLayout) ChildFinder.find(rootView, id);
      if (topHintLayout == null) {
        break missingId;
      }

      // The root itself is never looked up; it must be a ConstraintLayout or this cast throws
      // after all children were found.
      return new LayoutDanceGiftBinding((ConstraintLayout) rootView, giftNameText, giftPriceText,
          giftIcon, seatsList, topHintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
