/*
 * Binds the diamond recharge layout to typed fields: a FrameLayout root with payment-option rows,
 * a shop list, a loading view, count texts and a recharge button. inflate creates the view tree
 * and calls bind, which fetches the eleven children one after another and returns them bundled
 * only if none is missing. The first absent id stops the lookups and is reported by name in the
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.TypeFontTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutRechargeDiamondBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView aliActivesTv;

  /**
   * Typed as ImageView, matching the cast performed in bind.
   */
  @NonNull
  public final ImageView checkboxProtocol;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final RecyclerView rvShopList;

  @NonNull
  public final TypeFontTextView tvDiamondCount;

  @NonNull
  public final TextView tvDiamondCountTitle;

  /**
   * Typed as Button; bind casts the view found under tvRecharge to Button, so the layout must
   * declare a Button or a subclass there.
   */
  @NonNull
  public final Button tvRecharge;

  @NonNull
  public final TextView tvRechargePrivacy;

  @NonNull
  public final TextView wechatActivesTv;

  /**
   * Stores the views without checks of its own; bind calls it once all lookups succeed.
   */
  public LayoutRechargeDiamondBinding(@NonNull FrameLayout rootView,
      @NonNull TextView aliActivesTv, @NonNull ImageView checkboxProtocol,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWechat, @NonNull LoadingView loadView,
      @NonNull RecyclerView rvShopList, @NonNull TypeFontTextView tvDiamondCount,
      @NonNull TextView tvDiamondCountTitle, @NonNull Button tvRecharge,
      @NonNull TextView tvRechargePrivacy, @NonNull TextView wechatActivesTv) {
    this.rootView = rootView;
    this.aliActivesTv = aliActivesTv;
    this.checkboxProtocol = checkboxProtocol;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.loadView = loadView;
    this.rvShopList = rvShopList;
    this.tvDiamondCount = tvDiamondCount;
    this.tvDiamondCountTitle = tvDiamondCountTitle;
    this.tvRecharge = tvRecharge;
    this.tvRechargePrivacy = tvRechargePrivacy;
    this.wechatActivesTv = wechatActivesTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below; the parent here only lets the inflater create
    // layout params.
    View root = inflater.inflate(R.layout.layout_recharge_diamond, parent, false);
    // addView is called on parent without a null check, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeDiamondBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the missing view.
    int id;
    // Breaking out of this block skips the return and goes to the exception; reaching the return
    // means all eleven were found.
    missingId: {
      id = R.id.ali_actives_tv;
      TextView aliActivesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aliActivesTv == null) {
        break missingId;
      }

      id = R.id.checkboxProtocol;
      // Each cast assumes the view under that id has the named type; another type throws
      // ClassCastException before the null check.
      ImageView checkboxProtocol = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkboxProtocol == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout llAlipay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.rvShopList;
      RecyclerView rvShopList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShopList == null) {
        break missingId;
      }

      id = R.id.tvDiamondCount;
      TypeFontTextView tvDiamondCount = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tvDiamondCountTitle;
      TextView tvDiamondCountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCountTitle == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      Button tvRecharge = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRechargePrivacy;
      TextView tvRechargePrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePrivacy == null) {
        break missingId;
      }

      id = R.id.wechat_actives_tv;
      TextView wechatActivesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wechatActivesTv == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout; binding a tree with another root type fails here.
      return new LayoutRechargeDiamondBinding((FrameLayout) rootView, aliActivesTv, checkboxProtocol, llAlipay, llWechat, loadView, rvShopList, tvDiamondCount, tvDiamondCountTitle, tvRecharge, tvRechargePrivacy, wechatActivesTv);
    }
    // For example, with llWechat absent, the first three lookups succeed, the fourth breaks, and
    // the message ends with <package>:id/llWechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
