/*
 * Binds the views of R.layout.layout_pet_show to typed fields. The inflate overloads build the
 * tree and hand its root to bind. bind fetches nineteen required children under the
 * ConstraintLayout root and passes them, with the root given twice, to a constructor that copies
 * twenty-one arguments into public final fields. In any binding made by bind, rootView and
 * rootAlias are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.pag.weight.DorlaLinPagView;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;

public final class PetShowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView bgPetNameIv;

  /**
   * bind passes the root here as well as in rootView. This is the third constructor argument,
   * between bgPetNameIv and myPetPag, not next to rootView.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final DorlaLinPagView myPetPag;

  @NonNull
  public final TextView nextLvTv;

  @NonNull
  public final TextView nowLvTv;

  @NonNull
  public final RoundedImageView petBgIv;

  /**
   * petLayoutCl and progressLayout are ConstraintLayout children found under the root. Neither can
   * be the root itself, because the lookup searches only the root's children.
   */
  @NonNull
  public final ConstraintLayout petLayoutCl;

  @NonNull
  public final LinearLayout petLvLayout;

  @NonNull
  public final TextView petLvNameTv;

  @NonNull
  public final TextView petLvTv;

  @NonNull
  public final TextView petNameTv;

  @NonNull
  public final RoundedImageView petSeatIv;

  @NonNull
  public final NetImageView petSmIv;

  @NonNull
  public final RoundedImageView petTypeIv;

  @NonNull
  public final TextView progressHintTv;

  @NonNull
  public final ConstraintLayout progressLayout;

  /**
   * Found under R.id.progressbar, which is all lower case with no separator, unlike the field
   * name.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView toPetManageTv;

  @NonNull
  public final RoundedImageView userAvatarIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Copies its arguments without checks, so the non-null promise rests on bind for instances made
   * there. Many parameters share a type, such as eight TextViews, four RoundedImageViews and four
   * ConstraintLayouts, so swapped arguments of the same type still compile.
   */
  public PetShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView bgPetNameIv, @NonNull ConstraintLayout rootAlias,
      @NonNull DorlaLinPagView myPetPag, @NonNull TextView nextLvTv, @NonNull TextView nowLvTv,
      @NonNull RoundedImageView petBgIv, @NonNull ConstraintLayout petLayoutCl,
      @NonNull LinearLayout petLvLayout, @NonNull TextView petLvNameTv,
      @NonNull TextView petLvTv, @NonNull TextView petNameTv, @NonNull RoundedImageView petSeatIv,
      @NonNull NetImageView petSmIv, @NonNull RoundedImageView petTypeIv,
      @NonNull TextView progressHintTv, @NonNull ConstraintLayout progressLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView toPetManageTv,
      @NonNull RoundedImageView userAvatarIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.bgPetNameIv = bgPetNameIv;
    this.rootAlias = rootAlias;
    this.myPetPag = myPetPag;
    this.nextLvTv = nextLvTv;
    this.nowLvTv = nowLvTv;
    this.petBgIv = petBgIv;
    this.petLayoutCl = petLayoutCl;
    this.petLvLayout = petLvLayout;
    this.petLvNameTv = petLvNameTv;
    this.petLvTv = petLvTv;
    this.petNameTv = petNameTv;
    this.petSeatIv = petSeatIv;
    this.petSmIv = petSmIv;
    this.petTypeIv = petTypeIv;
    this.progressHintTv = progressHintTv;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.toPetManageTv = toPetManageTv;
    this.userAvatarIv = userAvatarIv;
    this.userNameTv = userNameTv;
  }

  /**
   * Returns rootView, which is the same object as rootAlias when the binding comes from bind.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetShowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only shapes layout params. addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pet_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetShowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is overwritten just before every lookup, so a break leaves the failing id in it for the
    // message after the block.
    missingId: {
      id = R.id.bg_pet_name_iv;
      // If the view under an id has a class other than the declared type, the assignment raises
      // ClassCastException instead of the missing-view exception. This is because the generic
      // result is cast at the call site.
      NetImageView bgPetNameIv = ViewBindings.findChildViewById(rootView, id);
      if (bgPetNameIv == null) {
        break missingId;
      }

      // The root cast sits after the first lookup. A missing bg_pet_name_iv is reported even for a
      // root of another type. For any later child, a wrong root type raises ClassCastException
      // first.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;
      id = R.id.my_pet_pag;
      DorlaLinPagView myPetPag = ViewBindings.findChildViewById(rootView, id);
      if (myPetPag == null) {
        break missingId;
      }

      id = R.id.next_lv_tv;
      TextView nextLvTv = ViewBindings.findChildViewById(rootView, id);
      if (nextLvTv == null) {
        break missingId;
      }

      id = R.id.now_lv_tv;
      TextView nowLvTv = ViewBindings.findChildViewById(rootView, id);
      if (nowLvTv == null) {
        break missingId;
      }

      id = R.id.pet_bg_iv;
      RoundedImageView petBgIv = ViewBindings.findChildViewById(rootView, id);
      if (petBgIv == null) {
        break missingId;
      }

      id = R.id.pet_layout_cl;
      ConstraintLayout petLayoutCl = ViewBindings.findChildViewById(rootView, id);
      if (petLayoutCl == null) {
        break missingId;
      }

      id = R.id.pet_lv_layout;
      LinearLayout petLvLayout = ViewBindings.findChildViewById(rootView, id);
      if (petLvLayout == null) {
        break missingId;
      }

      id = R.id.pet_lv_name_tv;
      TextView petLvNameTv = ViewBindings.findChildViewById(rootView, id);
      if (petLvNameTv == null) {
        break missingId;
      }

      id = R.id.pet_lv_tv;
      TextView petLvTv = ViewBindings.findChildViewById(rootView, id);
      if (petLvTv == null) {
        break missingId;
      }

      id = R.id.pet_name_tv;
      TextView petNameTv = ViewBindings.findChildViewById(rootView, id);
      if (petNameTv == null) {
        break missingId;
      }

      id = R.id.pet_seat_iv;
      RoundedImageView petSeatIv = ViewBindings.findChildViewById(rootView, id);
      if (petSeatIv == null) {
        break missingId;
      }

      id = R.id.pet_sm_iv;
      NetImageView petSmIv = ViewBindings.findChildViewById(rootView, id);
      if (petSmIv == null) {
        break missingId;
      }

      id = R.id.pet_type_iv;
      RoundedImageView petTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (petTypeIv == null) {
        break missingId;
      }

      id = R.id.progress_hint_tv;
      TextView progressHintTv = ViewBindings.findChildViewById(rootView, id);
      if (progressHintTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.to_pet_manage_tv;
      TextView toPetManageTv = ViewBindings.findChildViewById(rootView, id);
      if (toPetManageTv == null) {
        break missingId;
      }

      id = R.id.user_avatar_iv;
      RoundedImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // rootAlias is passed for both root parameters, first and third.
      return new PetShowBinding(rootAlias, bgPetNameIv, rootAlias, myPetPag,
          nextLvTv, nowLvTv, petBgIv, petLayoutCl, petLvLayout, petLvNameTv, petLvTv, petNameTv,
          petSeatIv, petSmIv, petTypeIv, progressHintTv, progressLayout, progressBar, toPetManageTv,
          userAvatarIv, userNameTv);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
