/*
 * Binds the layout_recharge_diamond_dialog layout, a FrameLayout tree: inflate builds it, and bind
 * resolves twelve required descendants into final fields alongside the root. These include text
 * and image views, three LinearLayouts, a loading view, a RecyclerView and a custom-font text
 * view. Binding is all or nothing: the first id not found stops the lookups and throws a
 * NullPointerException naming it, so no partly filled instance is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class LayoutRechargeDiamondDialogBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView aliActivesTv;

  @NonNull
  public final ImageView checkboxProtocol;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LoadingView loadingView;

  /**
   * payWayLl, llAlipay and llWechat are three separate required views, and bind does not check how
   * they are nested.
   */
  @NonNull
  public final LinearLayout payWayLl;

  @NonNull
  public final RecyclerView rvShopList;

  @NonNull
  public final TypeFontTextView tvDiamondCount;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRechargePrivacy;

  @NonNull
  public final TextView wechatActivesTv;

  public LayoutRechargeDiamondDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView aliActivesTv, @NonNull ImageView checkboxProtocol,
      @NonNull ImageView lineIv, @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWechat,
      @NonNull LoadingView loadingView, @NonNull LinearLayout payWayLl,
      @NonNull RecyclerView rvShopList, @NonNull TypeFontTextView tvDiamondCount,
      @NonNull TextView tvRecharge, @NonNull TextView tvRechargePrivacy,
      @NonNull TextView wechatActivesTv) {
    this.rootView = rootView;
    this.aliActivesTv = aliActivesTv;
    this.checkboxProtocol = checkboxProtocol;
    this.lineIv = lineIv;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.loadingView = loadingView;
    this.payWayLl = payWayLl;
    this.rvShopList = rvShopList;
    this.tvDiamondCount = tvDiamondCount;
    this.tvRecharge = tvRecharge;
    this.tvRechargePrivacy = tvRechargePrivacy;
    this.wechatActivesTv = wechatActivesTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeDiamondDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies the root's layout params, and the caller must attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeDiamondDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the return value the layout root in both
    // cases. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_recharge_diamond_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeDiamondDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order, and each sets id first, so a break leaves id on the first
    // missing view. For example, with loadingView and rvShopList both absent, the message reports
    // loadingView because it is searched earlier.
    missingId: {
      id = R.id.ali_actives_tv;
      TextView aliActivesTv = ViewBindings.findChildViewById(rootView, id);
      if (aliActivesTv == null) {
        break missingId;
      }

      // Resource names here mix camelCase and snake_case, and each must match the layout exactly,
      // such as checkboxProtocol but line_iv.
      id = R.id.checkboxProtocol;
      ImageView checkboxProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkboxProtocol == null) {
        break missingId;
      }

      id = R.id.line_iv;
      ImageView lineIv = ViewBindings.findChildViewById(rootView, id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pay_way_ll;
      LinearLayout payWayLl = ViewBindings.findChildViewById(rootView, id);
      if (payWayLl == null) {
        break missingId;
      }

      id = R.id.rvShopList;
      RecyclerView rvShopList = ViewBindings.findChildViewById(rootView, id);
      if (rvShopList == null) {
        break missingId;
      }

      id = R.id.tvDiamondCount;
      // A matching id on a view that is not a TypeFontTextView fails with ClassCastException here,
      // since findChildViewById returns its generic type unchecked.
      TypeFontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRechargePrivacy;
      TextView tvRechargePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePrivacy == null) {
        break missingId;
      }

      id = R.id.wechat_actives_tv;
      TextView wechatActivesTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatActivesTv == null) {
        break missingId;
      }

      // The unchecked cast means bind accepts only a FrameLayout root.
      return new LayoutRechargeDiamondDialogBinding((FrameLayout) rootView, aliActivesTv,
          checkboxProtocol, lineIv, llAlipay, llWechat, loadingView, payWayLl, rvShopList,
          tvDiamondCount, tvRecharge, tvRechargePrivacy, wechatActivesTv);
    }
    // getResourceName supplies the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
