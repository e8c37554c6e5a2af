/*
 * Holds direct references to the views of a star cover editing layout: a cover image, an avatar,
 * and name, id and description rows, each with a hint text and a more icon. bind checks each
 * expected child by id in a fixed order. It either returns a binding whose fields are all
 * non-null, or throws naming the first id it could not find. There is no getRoot method here, so
 * callers reach the top view through the public rootView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

/**
 * Instances come from bind or the public constructor. bind never inflates or attaches, so the
 * caller supplies an already inflated view and manages where it lives. rootView and ownerInfoLayout are the
 * same object.
 */
public final class EditStarCoverBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView editStarCoverIv;

  @NonNull
  public final ConstraintLayout ownerInfoLayout;

  @NonNull
  public final RoundedImageView starAvatarIv;

  @NonNull
  public final ImageView starAvatarMoreIv;

  @NonNull
  public final TextView starAvatarTv;

  @NonNull
  public final ConstraintLayout starCoverCl;

  @NonNull
  public final RoundedImageView starCoverIv;

  @NonNull
  public final TextView starDescHintTv;

  @NonNull
  public final ImageView starDescMoreIv;

  @NonNull
  public final TextView starDescTv;

  @NonNull
  public final ImageView starIconBg;

  @NonNull
  public final TextView starIdHintTv;

  @NonNull
  public final ImageView starIdMoreIv;

  @NonNull
  public final TextView starIdTv;

  @NonNull
  public final ConstraintLayout starInfoCl;

  @NonNull
  public final TextView starNameHintTv;

  @NonNull
  public final ImageView starNameMoreIv;

  @NonNull
  public final TextView starNameTv;

  /**
   * Arguments must come in field order, with the root first. The third argument becomes
   * ownerInfoLayout.
   */
  public EditStarCoverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView editStarCoverIv,
      @NonNull ConstraintLayout root, @NonNull RoundedImageView starAvatarIv,
      @NonNull ImageView starAvatarMoreIv, @NonNull TextView starAvatarTv,
      @NonNull ConstraintLayout starCoverCl, @NonNull RoundedImageView starCoverIv,
      @NonNull TextView starDescHintTv, @NonNull ImageView starDescMoreIv,
      @NonNull TextView starDescTv, @NonNull ImageView starIconBg, @NonNull TextView starIdHintTv,
      @NonNull ImageView starIdMoreIv, @NonNull TextView starIdTv,
      @NonNull ConstraintLayout starInfoCl, @NonNull TextView starNameHintTv,
      @NonNull ImageView starNameMoreIv, @NonNull TextView starNameTv) {
    this.rootView = rootView;
    this.editStarCoverIv = editStarCoverIv;
    // The parameter named root is stored under ownerInfoLayout, the only field whose name differs
    // from its parameter. bind passes the root view here, but a direct caller could pass any
    // ConstraintLayout.
    this.ownerInfoLayout = root;
    this.starAvatarIv = starAvatarIv;
    this.starAvatarMoreIv = starAvatarMoreIv;
    this.starAvatarTv = starAvatarTv;
    this.starCoverCl = starCoverCl;
    this.starCoverIv = starCoverIv;
    this.starDescHintTv = starDescHintTv;
    this.starDescMoreIv = starDescMoreIv;
    this.starDescTv = starDescTv;
    this.starIconBg = starIconBg;
    this.starIdHintTv = starIdHintTv;
    this.starIdMoreIv = starIdMoreIv;
    this.starIdTv = starIdTv;
    this.starInfoCl = starInfoCl;
    this.starNameHintTv = starNameHintTv;
    this.starNameMoreIv = starNameMoreIv;
    this.starNameTv = starNameTv;
  }

  /**
   * Needs rootView to be a ConstraintLayout. The first cast runs right after edit_star_cover_iv is
   * found, so a root of another type fails before the later ids are checked.
   */
  @NonNull
  public static EditStarCoverBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.edit_star_cover_iv;
      TextView editStarCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (editStarCoverIv == null) {
        break missingId;
      }

      // Casting the root instead of searching for it fills ownerInfoLayout with the very view
      // given to bind.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.star_avatar_iv;
      RoundedImageView starAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (starAvatarIv == null) {
        break missingId;
      }

      id = R.id.star_avatar_more_iv;
      ImageView starAvatarMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (starAvatarMoreIv == null) {
        break missingId;
      }

      id = R.id.star_avatar_tv;
      TextView starAvatarTv = ViewBindings.findChildViewById(rootView, id);
      if (starAvatarTv == null) {
        break missingId;
      }

      // The star_cover_cl lookup comes before star_cover_iv, so a layout missing both reports
      // star_cover_cl.
      id = R.id.star_cover_cl;
      ConstraintLayout starCoverCl = ViewBindings.findChildViewById(rootView, id);
      if (starCoverCl == null) {
        break missingId;
      }

      id = R.id.star_cover_iv;
      RoundedImageView starCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (starCoverIv == null) {
        break missingId;
      }

      id = R.id.star_desc_hint_tv;
      TextView starDescHintTv = ViewBindings.findChildViewById(rootView, id);
      if (starDescHintTv == null) {
        break missingId;
      }

      id = R.id.star_desc_more_iv;
      ImageView starDescMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (starDescMoreIv == null) {
        break missingId;
      }

      id = R.id.star_desc_tv;
      TextView starDescTv = ViewBindings.findChildViewById(rootView, id);
      if (starDescTv == null) {
        break missingId;
      }

      id = R.id.star_icon_bg;
      ImageView starIconBg = ViewBindings.findChildViewById(rootView, id);
      if (starIconBg == null) {
        break missingId;
      }

      id = R.id.star_id_hint_tv;
      TextView starIdHintTv = ViewBindings.findChildViewById(rootView, id);
      if (starIdHintTv == null) {
        break missingId;
      }

      id = R.id.star_id_more_iv;
      ImageView starIdMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (starIdMoreIv == null) {
        break missingId;
      }

      id = R.id.star_id_tv;
      TextView starIdTv = ViewBindings.findChildViewById(rootView, id);
      if (starIdTv == null) {
        break missingId;
      }

      // star_info_cl is required just like the leaf views, so a layout that drops only this
      // container still fails bind.
      id = R.id.star_info_cl;
      ConstraintLayout starInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (starInfoCl == null) {
        break missingId;
      }

      id = R.id.star_name_hint_tv;
      TextView starNameHintTv = ViewBindings.findChildViewById(rootView, id);
      if (starNameHintTv == null) {
        break missingId;
      }

      id = R.id.star_name_more_iv;
      ImageView starNameMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (starNameMoreIv == null) {
        break missingId;
      }

      id = R.id.star_name_tv;
      TextView starNameTv = ViewBindings.findChildViewById(rootView, id);
      if (starNameTv == null) {
        break missingId;
      }

      // At this point all eighteen lookups have passed. rootView is cast again and passed both as
      // the root and as ownerInfoLayout.
      return new EditStarCoverBinding((ConstraintLayout) rootView, editStarCoverIv, root,
          starAvatarIv, starAvatarMoreIv, starAvatarTv, starCoverCl, starCoverIv, starDescHintTv,
          starDescMoreIv, starDescTv, starIconBg, starIdHintTv, starIdMoreIv, starIdTv, starInfoCl,
          starNameHintTv, starNameMoreIv, starNameTv);
    }
    // getResourceName turns the failed numeric id back into its package:id/entry name for the
    // message, such as one ending in id/star_name_tv when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
