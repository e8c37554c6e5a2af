/*
 * Binds the activity_regist_grey layout, whose root is a FrameLayout, and exposes nineteen of its
 * children as final typed fields, three of them EditText inputs. inflate builds the tree and
 * passes it to bind. bind looks up each id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. Otherwise it builds the binding in one constructor
 * call. Field values never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class RegistGreyBinding {
  /**
   * The root passed to bind. Here it must be a FrameLayout, unlike the ConstraintLayout roots in
   * most other bindings of this package.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addIconIv;

  @NonNull
  public final LinearLayout boySexLl;

  @NonNull
  public final TextView boyTxt;

  @NonNull
  public final LinearLayout csBirthday;

  @NonNull
  public final LinearLayout csNick;

  @NonNull
  public final LinearLayout csSex;

  /**
   * One of three EditText fields in this binding, together with inviteCodeEdt and tvBirthday; the
   * other children are display or container views.
   */
  @NonNull
  public final EditText etNickName;

  @NonNull
  public final TextView girlTxt;

  @NonNull
  public final LinearLayout inviteCodeCl;

  @NonNull
  public final EditText inviteCodeEdt;

  @NonNull
  public final TextView inviteCodeTxt;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView randomAvatarTv;

  @NonNull
  public final ScrollView slView;

  /**
   * Declared and cast as EditText, not TextView, so callers get editable-text methods here despite
   * the tv prefix.
   */
  @NonNull
  public final EditText tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  /**
   * Typed as TypeFontTextView, so bind's cast throws ClassCastException if tv_next in the layout
   * is a different view class.
   */
  @NonNull
  public final TypeFontTextView tvNext;

  @NonNull
  public final TextView tvNickTitle;

  /**
   * Plain field assignment with no checks. The root and nineteen child views must be passed in
   * this order, matching the call at the end of bind.
   */
  public RegistGreyBinding(@NonNull FrameLayout rootView, @NonNull ImageView addIconIv,
      @NonNull LinearLayout boySexLl, @NonNull TextView boyTxt, @NonNull LinearLayout csBirthday,
      @NonNull LinearLayout csNick, @NonNull LinearLayout csSex, @NonNull EditText etNickName,
      @NonNull TextView girlTxt, @NonNull LinearLayout inviteCodeCl, @NonNull EditText inviteCodeEdt,
      @NonNull TextView inviteCodeTxt, @NonNull RoundedImageView ivAvatar,
      @NonNull LoadingView loadingView, @NonNull TextView randomAvatarTv,
      @NonNull ScrollView slView, @NonNull EditText tvBirthday, @NonNull TextView tvBirthdayTitle,
      @NonNull TypeFontTextView tvNext, @NonNull TextView tvNickTitle) {
    this.rootView = rootView;
    this.addIconIv = addIconIv;
    this.boySexLl = boySexLl;
    this.boyTxt = boyTxt;
    this.csBirthday = csBirthday;
    this.csNick = csNick;
    this.csSex = csSex;
    this.etNickName = etNickName;
    this.girlTxt = girlTxt;
    this.inviteCodeCl = inviteCodeCl;
    this.inviteCodeEdt = inviteCodeEdt;
    this.inviteCodeTxt = inviteCodeTxt;
    this.ivAvatar = ivAvatar;
    this.loadingView = loadingView;
    this.randomAvatarTv = randomAvatarTv;
    this.slView = slView;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvNext = tvNext;
    this.tvNickTitle = tvNickTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistGreyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the FrameLayout root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root fitting layout parameters. The explicit
    // addView below then attaches it only when asked, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_regist_grey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistGreyBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so a break leaves it pointing at the missing
    // view.
    int id;
    missingId: {
      // Lookups run in the listed order, so a missing add_icon_iv stops the method before any
      // other id is checked.
      id = R.id.add_icon_iv;
      ImageView addIconIv = (ImageView) ChildFinder.find(rootView,id);
      if (addIconIv == null) {
        break missingId;
      }

      id = R.id.boySexLl;
      LinearLayout boySexLl = (LinearLayout) ChildFinder.find(rootView,id);
      if (boySexLl == null) {
        break missingId;
      }

      id = R.id.boyTxt;
      TextView boyTxt = (TextView) ChildFinder.find(rootView,id);
      if (boyTxt == null) {
        break missingId;
      }

      id = R.id.cs_birthday;
      LinearLayout csBirthday = (LinearLayout) ChildFinder.find(rootView,id);
      if (csBirthday == null) {
        break missingId;
      }

      id = R.id.cs_nick;
      LinearLayout csNick = (LinearLayout) ChildFinder.find(rootView,id);
      if (csNick == null) {
        break missingId;
      }

      id = R.id.cs_sex;
      LinearLayout csSex = (LinearLayout) ChildFinder.find(rootView,id);
      if (csSex == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = (EditText) ChildFinder.find(rootView,id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.girlTxt;
      TextView girlTxt = (TextView) ChildFinder.find(rootView,id);
      if (girlTxt == null) {
        break missingId;
      }

      id = R.id.inviteCodeCl;
      LinearLayout inviteCodeCl = (LinearLayout) ChildFinder.find(rootView,id);
      if (inviteCodeCl == null) {
        break missingId;
      }

      id = R.id.inviteCodeEdt;
      EditText inviteCodeEdt = (EditText) ChildFinder.find(rootView,id);
      if (inviteCodeEdt == null) {
        break missingId;
      }

      id = R.id.inviteCodeTxt;
      TextView inviteCodeTxt = (TextView) ChildFinder.find(rootView,id);
      if (inviteCodeTxt == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // If the view exists but has another class, this cast and the others here throw
      // ClassCastException instead of breaking out. Only a null result leads to the missing-id
      // message.
      RoundedImageView ivAvatar = (RoundedImageView) ChildFinder.find(rootView,id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ChildFinder.find(rootView,id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.random_avatar_tv;
      TextView randomAvatarTv = (TextView) ChildFinder.find(rootView,id);
      if (randomAvatarTv == null) {
        break missingId;
      }

      id = R.id.sl_view;
      ScrollView slView = (ScrollView) ChildFinder.find(rootView,id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      EditText tvBirthday = (EditText) ChildFinder.find(rootView,id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = (TextView) ChildFinder.find(rootView,id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TypeFontTextView tvNext = (TypeFontTextView) ChildFinder.find(rootView,id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_nick_title;
      TextView tvNickTitle = (TextView) ChildFinder.find(rootView,id);
      if (tvNickTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root is cast to FrameLayout
      // here, after the children were found.
      return new RegistGreyBinding((FrameLayout) rootView, addIconIv, boySexLl, boyTxt, csBirthday,
          csNick, csSex, etNickName, girlTxt, inviteCodeCl, inviteCodeEdt, inviteCodeTxt, ivAvatar,
          loadingView, randomAvatarTv, slView, tvBirthday, tvBirthdayTitle, tvNext, tvNickTitle);
    }
    // Example: if inviteCodeEdt is missing, the lookups up to inviteCodeCl pass, id holds
    // R.id.inviteCodeEdt, and the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
