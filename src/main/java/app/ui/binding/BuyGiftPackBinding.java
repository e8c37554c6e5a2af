/*
 * Wraps the layout_buy_gift_pack view tree in an object that holds a typed reference to each child
 * view other code needs, so callers read fields instead of looking views up. Both inflate methods
 * build the tree and hand it to bind. bind resolves every child id once, in a fixed order, and
 * either returns a complete binding or throws, naming the first id it could not find. The instance
 * keeps no state beyond these final references and never reassigns them.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;

import app.ui.binding.ChildFinder;

public final class BuyGiftPackBinding {
  /**
   * The layout's own root view. bind casts whatever view it is given to ConstraintLayout, so the
   * layout root must be of that type or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aliActivesTv;

  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final TextView buyHintTv;

  @NonNull
  public final ImageView checkboxProtocol;

  @NonNull
  public final RoundedImageView closeIv;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout payWayLl;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView tvRechargePrivacy;

  @NonNull
  public final TextView wechatActivesTv;

  /**
   * Stores the references as given without checking them. bind is the path that guarantees each
   * one was found, so direct callers must pass non-null views themselves.
   */
  public BuyGiftPackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aliActivesTv,
      @NonNull TextView buyBtn, @NonNull TextView buyHintTv, @NonNull ImageView checkboxProtocol,
      @NonNull RoundedImageView closeIv, @NonNull ConstraintLayout layoutCl,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWechat,
      @NonNull LoadingView loadingView, @NonNull LinearLayout payWayLl,
      @NonNull LinearLayout priceLl, @NonNull TextView priceTv, @NonNull TextView tvRechargePrivacy,
      @NonNull TextView wechatActivesTv) {
    this.rootView = rootView;
    this.aliActivesTv = aliActivesTv;
    this.buyBtn = buyBtn;
    this.buyHintTv = buyHintTv;
    this.checkboxProtocol = checkboxProtocol;
    this.closeIv = closeIv;
    this.layoutCl = layoutCl;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.loadingView = loadingView;
    this.payWayLl = payWayLl;
    this.priceLl = priceLl;
    this.priceTv = priceTv;
    this.tvRechargePrivacy = tvRechargePrivacy;
    this.wechatActivesTv = wechatActivesTv;
  }

  /**
   * Returns the same root object on every call; this is the view to place on screen or add to a
   * container.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters for, so the root's
   * own layout_ attributes are not applied until some caller adds it to a parent.
   */
  @NonNull
  public static BuyGiftPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyGiftPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater create layout parameters that
    // match the parent's type. Attachment is then done separately below, so the returned root is
    // always the layout's root and never the parent.
    View root = inflater.inflate(R.layout.layout_buy_gift_pack, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets each failed lookup jump straight to the error path with one break,
   * skipping the remaining lookups and the constructor.
   */
  @NonNull
  public static BuyGiftPackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is updated before each search, so after a break
    // it names exactly the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null result. If both buy_btn and price_tv
      // were missing, only buy_btn would be reported.
      id = R.id.ali_actives_tv;
      TextView aliActivesTv = (TextView) ChildFinder.find(rootView,id);
      if (aliActivesTv == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      TextView buyBtn = (TextView) ChildFinder.find(rootView,id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.buy_hint_tv;
      TextView buyHintTv = (TextView) ChildFinder.find(rootView,id);
      if (buyHintTv == null) {
        break missingId;
      }

      id = R.id.checkboxProtocol;
      ImageView checkboxProtocol = (ImageView) ChildFinder.find(rootView,id);
      if (checkboxProtocol == null) {
        break missingId;
      }

      id = R.id.close_iv;
      RoundedImageView closeIv = (RoundedImageView) ChildFinder.find(rootView,id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      ConstraintLayout layoutCl = (ConstraintLayout) ChildFinder.find(rootView,id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout llAlipay = (LinearLayout) ChildFinder.find(rootView,id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = (LinearLayout) ChildFinder.find(rootView,id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ChildFinder.find(rootView,id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pay_way_ll;
      LinearLayout payWayLl = (LinearLayout) ChildFinder.find(rootView,id);
      if (payWayLl == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = (LinearLayout) ChildFinder.find(rootView,id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ChildFinder.find(rootView,id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tvRechargePrivacy;
      TextView tvRechargePrivacy = (TextView) ChildFinder.find(rootView,id);
      if (tvRechargePrivacy == null) {
        break missingId;
      }

      id = R.id.wechat_actives_tv;
      TextView wechatActivesTv = (TextView) ChildFinder.find(rootView,id);
      if (wechatActivesTv == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups returned non-null, so every field of the result is
      // filled.
      return new BuyGiftPackBinding((ConstraintLayout) rootView, aliActivesTv, buyBtn, buyHintTv,
          checkboxProtocol, closeIv, layoutCl, llAlipay, llWechat, loadingView, payWayLl, priceLl,
          priceTv, tvRechargePrivacy, wechatActivesTv);
    }
    // Example: if the search for R.id.buy_btn returns null, id still holds that value, and
    // getResourceName turns it into its full resource name ending in id/buy_btn for the message.
    // getResourceName throws its own Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than as a partial binding, so callers get
    // either every view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
