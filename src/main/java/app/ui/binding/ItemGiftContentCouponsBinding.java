/*
 * Gives typed access to the ten child views of the item_gift_content_coupons layout under a
 * ConstraintLayout root. inflate creates the layout, optionally adds it to a parent, then calls
 * bind. bind checks each child ID in order from coupon_iv to tv_title, and either builds the
 * binding or throws a NullPointerException carrying the resource name of the first absent view.
 * Every field is final and set once in the constructor, so the references never change after bind
 * returns.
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

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class ItemGiftContentCouponsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView couponIv;

  @NonNull
  public final TextView giftStatusTv;

  /**
   * NetImageView comes from the app's common image package. Three fields share this type
   * (iconGifPropsIv, ivImage and ivTag), so their constructor arguments can be swapped without a
   * compile error.
   */
  @NonNull
  public final NetImageView iconGifPropsIv;

  @NonNull
  public final ConstraintLayout iconParent;

  @NonNull
  public final NetImageView ivImage;

  @NonNull
  public final NetImageView ivTag;

  /**
   * Typed as FrameLayout, so callers get FrameLayout and ViewGroup methods on it without a cast.
   */
  @NonNull
  public final FrameLayout priceView;

  @NonNull
  public final TextView tvPriceBean;

  @NonNull
  public final TextView tvPriceDiamond;

  @NonNull
  public final TextView tvTitle;

  public ItemGiftContentCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView couponIv, @NonNull TextView giftStatusTv,
      @NonNull NetImageView iconGifPropsIv, @NonNull ConstraintLayout iconParent,
      @NonNull NetImageView ivImage, @NonNull NetImageView ivTag,
      @NonNull FrameLayout priceView, @NonNull TextView tvPriceBean,
      @NonNull TextView tvPriceDiamond, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.couponIv = couponIv;
    this.giftStatusTv = giftStatusTv;
    this.iconGifPropsIv = iconGifPropsIv;
    this.iconParent = iconParent;
    this.ivImage = ivImage;
    this.ivTag = ivTag;
    this.priceView = priceView;
    this.tvPriceBean = tvPriceBean;
    this.tvPriceDiamond = tvPriceDiamond;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftContentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the item root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftContentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root, which bind can cast.
    // Adding it to the parent is done separately below, and only when requested.
    View root = inflater.inflate(R.layout.item_gift_content_coupons, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise addView is called on null
      // and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftContentCouponsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup and read only after a break, where it holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.coupon_iv;
      ImageView couponIv = ChildFinder.findChild(rootView, R.id.coupon_iv);
      if (couponIv == null) {
        break missingId;
      }

      id = R.id.gift_status_tv;
      TextView giftStatusTv = ChildFinder.findChild(rootView, R.id.gift_status_tv);
      if (giftStatusTv == null) {
        break missingId;
      }

      id = R.id.icon_gif_props_iv;
      NetImageView iconGifPropsIv = ChildFinder.findChild(rootView, R.id.icon_gif_props_iv);
      if (iconGifPropsIv == null) {
        break missingId;
      }

      id = R.id.icon_parent;
      ConstraintLayout iconParent = ChildFinder.findChild(rootView, R.id.icon_parent);
      if (iconParent == null) {
        break missingId;
      }

      id = R.id.iv_image;
      NetImageView ivImage = ChildFinder.findChild(rootView, R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      NetImageView ivTag = ChildFinder.findChild(rootView, R.id.iv_tag);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.price_view;
      FrameLayout priceView = ChildFinder.findChild(rootView, R.id.price_view);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tv_price_bean;
      TextView tvPriceBean = ChildFinder.findChild(rootView, R.id.tv_price_bean);
      if (tvPriceBean == null) {
        break missingId;
      }

      id = R.id.tv_price_diamond;
      TextView tvPriceDiamond = ChildFinder.findChild(rootView, R.id.tv_price_diamond);
      if (tvPriceDiamond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ChildFinder.findChild(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all ten lookups found a view. The root is cast to ConstraintLayout only at
      // this point, after every child check.
      return new ItemGiftContentCouponsBinding((ConstraintLayout) rootView, couponIv, giftStatusTv,
          iconGifPropsIv, iconParent, ivImage, ivTag, priceView, tvPriceBean, tvPriceDiamond,
          tvTitle);
    }
    // For example, if tv_price_diamond is missing while every earlier view is present, the message
    // ends in id/tv_price_diamond and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
