/*
 * Binds the gift_wall_custom_reward_view layout to typed fields. inflate builds the view tree and
 * optionally attaches it. bind looks up the five child views by ID, casts them, and passes them
 * with the ConstraintLayout root to the constructor, throwing if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

/**
 * View binding for {@code gift_wall_custom_reward_view}.
 */
public final class GiftWallCustomRewardBinding {
  public final ConstraintLayout root;

  public final ImageView giftRewardBg;

  public final TypeFontTextView giftRewardFxt;

  public final TypeFontTextView giftRewardGiveFtv;

  public final TypeFontTextView giftRewardInfoFxt;

  public final ImageView giftRewardPreviewIv;

  public GiftWallCustomRewardBinding(ConstraintLayout root, ImageView giftRewardBg,
      TypeFontTextView giftRewardFxt, TypeFontTextView giftRewardGiveFtv,
      TypeFontTextView giftRewardInfoFxt, ImageView giftRewardPreviewIv) {
    this.root = root;
    this.giftRewardBg = giftRewardBg;
    this.giftRewardFxt = giftRewardFxt;
    this.giftRewardGiveFtv = giftRewardGiveFtv;
    this.giftRewardInfoFxt = giftRewardInfoFxt;
    this.giftRewardPreviewIv = giftRewardPreviewIv;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static GiftWallCustomRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies LayoutParams to the inflater. Attaching happens afterwards
   * through addView, so the layout root, not the parent, reaches bind. A true attachToParent with
   * a null parent throws.
   */
  public static GiftWallCustomRewardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_wall_custom_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GiftWallCustomRewardBinding bind(View rootView) {
    // Breaks out with the ID of the first missing view, which is reported below.
    int id;
    // Lookups run in declaration order. If giftRewardBg and giftRewardFxt are found but
    // giftRewardGiveFtv is not, id still equals R.id.giftRewardGiveFtv at the break, and that name
    // is reported.
    missingId: {
      id = R.id.giftRewardBg;
      ImageView giftRewardBg = (ImageView) ChildFinder.find(rootView, id);
      if (giftRewardBg == null) {
        break missingId;
      }

      id = R.id.giftRewardFxt;
      // Three of the views are cast to TypeFontTextView. A view with one of these IDs but another
      // class makes the cast throw ClassCastException instead of being reported as missing.
      TypeFontTextView giftRewardFxt = (TypeFontTextView) ChildFinder.find(rootView, id);
      if (giftRewardFxt == null) {
        break missingId;
      }

      id = R.id.giftRewardGiveFtv;
      TypeFontTextView giftRewardGiveFtv =
          (TypeFontTextView) ChildFinder.find(rootView, id);
      if (giftRewardGiveFtv == null) {
        break missingId;
      }

      id = R.id.giftRewardInfoFxt;
      TypeFontTextView giftRewardInfoFxt =
          (TypeFontTextView) ChildFinder.find(rootView, id);
      if (giftRewardInfoFxt == null) {
        break missingId;
      }

      id = R.id.giftRewardPreviewIv;
      ImageView giftRewardPreviewIv = (ImageView) ChildFinder.find(rootView, id);
      if (giftRewardPreviewIv == null) {
        break missingId;
      }

      return new GiftWallCustomRewardBinding((ConstraintLayout) rootView, giftRewardBg,
          giftRewardFxt, giftRewardGiveFtv, giftRewardInfoFxt, giftRewardPreviewIv);
    }
    // Only reached through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
