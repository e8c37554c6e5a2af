/*
 * Gives typed access to the views of a star profile view tree that the caller has already
 * inflated. There is no inflate or getRoot here, so bind is the only way to build one and callers
 * read the public root field. bind casts the given root to ConstraintLayout, finds seven required
 * children under it and passes the root twice, as root and guestInfoLayout. The first child not
 * found ends the lookups with a NullPointerException naming its resource.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class StarProfileBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This (the guest layout) is the same object as root, because bind passes the cast rootView for both.
   */
  @NonNull
  public final ConstraintLayout guestInfoLayout;

  @NonNull
  public final RoundedImageView starAvatarIv;

  @NonNull
  public final ConstraintLayout starCoverLayout;

  @NonNull
  public final TextView starDescHintText;

  @NonNull
  public final TextView starDescTv;

  @NonNull
  public final TextView starIdTv;

  @NonNull
  public final ConstraintLayout starInfoLayout;

  @NonNull
  public final TextView starNameTv;

  /**
   * rootAlias fills guestInfoLayout; nothing here checks that it is the same object as root, so a
   * direct caller may pass two different layouts.
   */
  public StarProfileBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootAlias,
      @NonNull RoundedImageView starAvatar, @NonNull ConstraintLayout starCoverLayout,
      @NonNull TextView starDescHintText, @NonNull TextView starDescText,
      @NonNull TextView starIdText, @NonNull ConstraintLayout starInfoLayout,
      @NonNull TextView starNameText) {
    this.root = root;
    this.guestInfoLayout = rootAlias;
    this.starAvatarIv = starAvatar;
    this.starCoverLayout = starCoverLayout;
    this.starDescHintText = starDescHintText;
    this.starDescTv = starDescText;
    this.starIdTv = starIdText;
    this.starInfoLayout = starInfoLayout;
    this.starNameTv = starNameText;
  }

  @NonNull
  public static StarProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-child report.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.star_avatar_iv;
      RoundedImageView starAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (starAvatar == null) {
        break missingId;
      }

      id = R.id.star_cover_cl;
      ConstraintLayout starCoverLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (starCoverLayout == null) {
        break missingId;
      }

      id = R.id.star_desc_hint_tv;
      TextView starDescHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (starDescHintText == null) {
        break missingId;
      }

      id = R.id.star_desc_tv;
      TextView starDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (starDescText == null) {
        break missingId;
      }

      id = R.id.star_id_tv;
      TextView starIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (starIdText == null) {
        break missingId;
      }

      id = R.id.star_info_cl;
      ConstraintLayout starInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (starInfoLayout == null) {
        break missingId;
      }

      id = R.id.star_name_tv;
      TextView starNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (starNameText == null) {
        break missingId;
      }

      return new StarProfileBinding(rootAlias, rootAlias, starAvatar,
          starCoverLayout, starDescHintText, starDescText, starIdText, starInfoLayout, starNameText);
    }
    // If star_cover_cl is missing, id stays at R.id.star_cover_cl and its name fills the message;
    // the five later lookups do not run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
