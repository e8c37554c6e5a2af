/*
 * Inflates or wraps a phone login screen whose root is a FrameLayout, and exposes its eighteen
 * child views as typed final fields. Both inflate overloads pass the inflated view to bind. bind
 * looks up each id in order through ChildFinder.find and throws a NullPointerException naming the
 * first id that yields null. getRoot returns the root view stored by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.lannenia.base.view.IconButtonTextView;

import app.ui.binding.ChildFinder;

/** LoginPhoneBinding binds the root view in layout_activity_login_phone.xml. */
public final class LoginPhoneBinding {

  /**
   * The inflated or supplied root, cast to FrameLayout in bind and returned by getRoot.
   */
  public final FrameLayout rootView;

  public final IconButtonTextView btnBack;

  public final CheckBox cbChoose;

  public final TextView codeTitleTv;

  public final EditText etCode;

  public final EditText etPhone;

  public final ImageView ivAgreeNotice;

  public final LinearLayout llLayout;

  public final LoadingView loadingView;

  public final FrameLayout loginOneKeyFl;

  public final TextView loginSwitchTypeTxt;

  public final FrameLayout loginWechatFl;

  public final TextView phoneTitleTv;

  public final ImageView pwdVisibleIv;

  public final TextView tvCode;

  public final TypeFontTextView tvLogin;

  /**
   * An ImageView despite the tv prefix, so bind casts the lookup to ImageView. The same holds for
   * tvWechatLogin.
   */
  public final ImageView tvOneKeyLogin;

  public final TextView tvProtocol;

  public final ImageView tvWechatLogin;

  /**
   * Stores each reference as given. No argument is checked for null.
   */
  public LoginPhoneBinding(FrameLayout rootView, IconButtonTextView btnBack, CheckBox cbChoose,
      TextView codeTitleTv, EditText etCode, EditText etPhone, ImageView ivAgreeNotice,
      LinearLayout llLayout, LoadingView loadingView, FrameLayout loginOneKeyFl,
      TextView loginSwitchTypeTxt, FrameLayout loginWechatFl, TextView phoneTitleTv,
      ImageView pwdVisibleIv, TextView tvCode, TypeFontTextView tvLogin, ImageView tvOneKeyLogin,
      TextView tvProtocol, ImageView tvWechatLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cbChoose = cbChoose;
    this.codeTitleTv = codeTitleTv;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivAgreeNotice = ivAgreeNotice;
    this.llLayout = llLayout;
    this.loadingView = loadingView;
    this.loginOneKeyFl = loginOneKeyFl;
    this.loginSwitchTypeTxt = loginSwitchTypeTxt;
    this.loginWechatFl = loginWechatFl;
    this.phoneTitleTv = phoneTitleTv;
    this.pwdVisibleIv = pwdVisibleIv;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvProtocol = tvProtocol;
    this.tvWechatLogin = tvWechatLogin;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent-specific params and the
   * view is not attached anywhere.
   */
  public static LoginPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When parent is non-null, passing it with attachToRoot false lets the inflater build matching
    // layout params while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_activity_login_phone, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout holding all eighteen ids. The first null lookup ends the
   * block, and its id is reported.
   */
  public static LoginPhoneBinding bind(View rootView) {
    int id;
    // Each lookup records its id first, so a missing view can be reported by resource name.
    missingId:
    {
      // Example: if btn_back is present and cb_choose is absent, id ends as cb_choose and the
      // message names it.
      id = R.id.btn_back;
      IconButtonTextView btnBack = (IconButtonTextView) ChildFinder.find(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cb_choose;
      CheckBox cbChoose = (CheckBox) ChildFinder.find(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.code_title_tv;
      TextView codeTitleTv = (TextView) ChildFinder.find(rootView, id);
      if (codeTitleTv == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) ChildFinder.find(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) ChildFinder.find(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_agree_notice;
      ImageView ivAgreeNotice = (ImageView) ChildFinder.find(rootView, id);
      if (ivAgreeNotice == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = (LinearLayout) ChildFinder.find(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ChildFinder.find(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.login_one_key_fl;
      FrameLayout loginOneKeyFl = (FrameLayout) ChildFinder.find(rootView, id);
      if (loginOneKeyFl == null) {
        break missingId;
      }

      id = R.id.login_switch_type_txt;
      TextView loginSwitchTypeTxt = (TextView) ChildFinder.find(rootView, id);
      if (loginSwitchTypeTxt == null) {
        break missingId;
      }

      id = R.id.login_wechat_fl;
      FrameLayout loginWechatFl = (FrameLayout) ChildFinder.find(rootView, id);
      if (loginWechatFl == null) {
        break missingId;
      }

      id = R.id.phone_title_tv;
      TextView phoneTitleTv = (TextView) ChildFinder.find(rootView, id);
      if (phoneTitleTv == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so its resource name appears
      // that way in the error message.
      id = R.id.pwdVisibleIv;
      ImageView pwdVisibleIv = (ImageView) ChildFinder.find(rootView, id);
      if (pwdVisibleIv == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = (TextView) ChildFinder.find(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TypeFontTextView tvLogin = (TypeFontTextView) ChildFinder.find(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login;
      ImageView tvOneKeyLogin = (ImageView) ChildFinder.find(rootView, id);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = (TextView) ChildFinder.find(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_wechat_login;
      ImageView tvWechatLogin = (ImageView) ChildFinder.find(rootView, id);
      if (tvWechatLogin == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The FrameLayout cast of rootView happens
      // here, so it is checked after the child lookups rather than before.
      return new LoginPhoneBinding((FrameLayout) rootView, btnBack, cbChoose, codeTitleTv, etCode,
          etPhone, ivAgreeNotice, llLayout, loadingView, loginOneKeyFl, loginSwitchTypeTxt,
          loginWechatFl, phoneTitleTv, pwdVisibleIv, tvCode, tvLogin, tvOneKeyLogin, tvProtocol,
          tvWechatLogin);
    }
    // Converts the last attempted id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
