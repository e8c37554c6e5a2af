/*
 * Gives typed access to the views of the dialog_contract_select layout, including an avatar image,
 * a RecyclerView list and title texts. The inflate overloads create the layout and pass its root
 * to bind. bind looks up seven children in a fixed order and throws on the first one that is
 * absent; otherwise it builds a holder whose fields never change, with the root cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class ContractSelectDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  /**
   * Typed only as View, so callers get no subclass methods on it without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  /**
   * Only the list view itself; no adapter is set on it here, so it shows no items until the caller
   * attaches one.
   */
  @NonNull
  public final RecyclerView roleList;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvOk;

  public ContractSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull View bgView, @NonNull ImageView closeImg,
      @NonNull RecyclerView roleList, @NonNull TextView subTitleTv, @NonNull TextView titleTv,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.roleList = roleList;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.tvOk = tvOk;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; attaching happens only through addView
    // below, and only when requested.
    View root = inflater.inflate(R.layout.dialog_contract_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractSelectDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so when several views are missing the message names the earliest
    // one, for example avatar_iv before role_list.
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.role_list;
      RecyclerView roleList = ViewBindings.findChildViewById(rootView, id);
      if (roleList == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // All seven views were found; only the root cast can still fail here, with
      // ClassCastException if the layout's root is of another type.
      return new ContractSelectDialogBinding((ConstraintLayout) rootView, avatarIv, bgView,
          closeImg, roleList, subTitleTv, titleTv, tvOk);
    }
    // Converts the failing id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
