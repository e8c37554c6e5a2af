/*
 * Holds typed references to the title bar, QR code image and save button of
 * activity_pay_wechat_scan. inflate builds the layout unattached and optionally adds it to the
 * parent. bind then finds each view in order, throwing with the first missing id's resource name,
 * so a constructed instance has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;

/**
 * View references for activity_pay_wechat_scan: the title bar, the QR code and the save button.
 */
public final class ActivityPayWechatScanBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView btnSave;

  private ActivityPayWechatScanBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull ImageView ivQrCode, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivQrCode = ivQrCode;
    this.btnSave = btnSave;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWechatScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWechatScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout params without attaching; attaching happens
    // only through addView below.
    View root = inflater.inflate(R.layout.activity_pay_wechat_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWechatScanBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it holds the id that failed.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      // Built only after the title bar view is known to exist.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, R.id.iv_qr_code);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type fails on this cast.
      return new ActivityPayWechatScanBinding((ConstraintLayout) rootView, binding_titleBar, ivQrCode, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException with the resource name in package:type/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
