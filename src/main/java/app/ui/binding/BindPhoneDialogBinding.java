/*
 * Holds typed references to the views of the dialog_bind_phone layout, including two EditTexts, a
 * close ImageView, a LoadingView and several text views. inflate creates the layout and passes the
 * new root to bind. bind looks up eleven children by ID in a fixed order and constructs the object
 * only when all are found; otherwise it throws, naming the first ID it could not find. The root is
 * stored twice, as rootView and as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBindings;

public final class BindPhoneDialogBinding {
  public final ConstraintLayout rootView;

  public final RoundedImageView bgView;

  public final ConstraintLayout clCode;

  public final EditText etCode;

  public final EditText etPhone;

  public final ImageView ivClose;

  public final LoadingView loadingView;

  /**
   * Same object as rootView. bind fills it from the root itself rather than by an ID lookup, so it
   * is never reported missing.
   */
  public final ConstraintLayout root;

  public final ShadowLayout slLogin;

  public final TypeFontTextView tvBind;

  public final TextView tvBindTip;

  public final TextView tvBindTitle;

  public final TextView tvCode;

  public BindPhoneDialogBinding(
      ConstraintLayout rootView,
      RoundedImageView bgView,
      ConstraintLayout clCode,
      EditText etCode,
      EditText etPhone,
      ImageView ivClose,
      LoadingView loadingView,
      ConstraintLayout root,
      ShadowLayout slLogin,
      TypeFontTextView tvBind,
      TextView tvBindTip,
      TextView tvBindTitle,
      TextView tvCode) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.clCode = clCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.root = root;
    this.slLogin = slLogin;
    this.tvBind = tvBind;
    this.tvBindTip = tvBindTip;
    this.tvBindTitle = tvBindTitle;
    this.tvCode = tvCode;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BindPhoneDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BindPhoneDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so the returned view is the layout root,
    // not parent. parent may be null only when attachToParent is false, since addView is called on
    // it otherwise.
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BindPhoneDialogBinding bind(View rootView) {
    // Resolves every required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.bg_view;
      // Each cast assumes the found view has the declared type. A view with that ID but another
      // class throws ClassCastException rather than taking the missing-view path.
      RoundedImageView bgView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cl_code;
      ConstraintLayout clCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. This throws ClassCastException if the layout
      // root is not a ConstraintLayout, before the remaining four lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sl_login;
      ShadowLayout slLogin = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (slLogin == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TypeFontTextView tvBind = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      TextView tvBindTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      TextView tvBindTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      return new BindPhoneDialogBinding((ConstraintLayout) rootView, bgView, clCode, etCode,
          etPhone, ivClose, loadingView, root, slLogin, tvBind, tvBindTip, tvBindTitle, tvCode);
    }
    // getResourceName gives the ID's full name in package:type/entry form, for example ending in
    // id/et_phone when only that view is absent. When several views are absent, only the earliest
    // in the lookup order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
