/*
 * Collects the views of dialog_pk_end_state: two RecyclerView lists, paired heart-rate texts and
 * backgrounds, an SVGA title animation and a nested ConstraintLayout. inflate builds the layout
 * and passes the root to bind. bind looks up ten children in a fixed order and throws a
 * NullPointerException naming the first absent one. Otherwise it returns a holder whose final
 * fields never change.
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

import com.opensource.svgaplayer.SVGAImageView;

public final class PkEndStateDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView although named like an image; bind looks it up as a TextView too, so
   * the layout's close_iv has to be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView closeIv;

  @NonNull
  public final ImageView heartRateBgIv;

  @NonNull
  public final ImageView heartRateBgTowIv;

  @NonNull
  public final TextView heartRateTowTv;

  @NonNull
  public final TextView heartRateTv;

  @NonNull
  public final ImageView pkBowTieIv;

  /**
   * An SVGAImageView; nothing here loads or starts an animation in it, so that is left to the
   * caller.
   */
  @NonNull
  public final SVGAImageView pkDialogTitleSvga;

  @NonNull
  public final ConstraintLayout pkInfoCl;

  /**
   * First of the two lists; pkListTowRv is the second, and each needs its own adapter from the
   * caller.
   */
  @NonNull
  public final RecyclerView pkListOneRv;

  @NonNull
  public final RecyclerView pkListTowRv;

  public PkEndStateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeIv,
      @NonNull ImageView heartRateBgIv, @NonNull ImageView heartRateBgTowIv,
      @NonNull TextView heartRateTowTv, @NonNull TextView heartRateTv,
      @NonNull ImageView pkBowTieIv, @NonNull SVGAImageView pkDialogTitleSvga,
      @NonNull ConstraintLayout pkInfoCl, @NonNull RecyclerView pkListOneRv,
      @NonNull RecyclerView pkListTowRv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.heartRateBgIv = heartRateBgIv;
    this.heartRateBgTowIv = heartRateBgTowIv;
    this.heartRateTowTv = heartRateTowTv;
    this.heartRateTv = heartRateTv;
    this.pkBowTieIv = pkBowTieIv;
    this.pkDialogTitleSvga = pkDialogTitleSvga;
    this.pkInfoCl = pkInfoCl;
    this.pkListOneRv = pkListOneRv;
    this.pkListTowRv = pkListTowRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkEndStateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkEndStateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; the addView below does it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pk_end_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkEndStateDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each lookup must succeed before the next runs. If heart_rate_tv is missing, for instance,
    // the five lookups after it are skipped and heart_rate_tv is the id reported.
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.heart_rate_bg_iv;
      ImageView heartRateBgIv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateBgIv == null) {
        break missingId;
      }

      id = R.id.heart_rate_bg_tow_iv;
      ImageView heartRateBgTowIv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateBgTowIv == null) {
        break missingId;
      }

      id = R.id.heart_rate_tow_tv;
      TextView heartRateTowTv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTowTv == null) {
        break missingId;
      }

      id = R.id.heart_rate_tv;
      TextView heartRateTv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTv == null) {
        break missingId;
      }

      id = R.id.pk_bow_tie_iv;
      ImageView pkBowTieIv = ViewBindings.findChildViewById(rootView, id);
      if (pkBowTieIv == null) {
        break missingId;
      }

      id = R.id.pk_dialog_title_svga;
      SVGAImageView pkDialogTitleSvga = ViewBindings.findChildViewById(rootView, id);
      if (pkDialogTitleSvga == null) {
        break missingId;
      }

      id = R.id.pk_info_cl;
      ConstraintLayout pkInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (pkInfoCl == null) {
        break missingId;
      }

      id = R.id.pk_list_one_rv;
      RecyclerView pkListOneRv = ViewBindings.findChildViewById(rootView, id);
      if (pkListOneRv == null) {
        break missingId;
      }

      id = R.id.pk_list_tow_rv;
      RecyclerView pkListTowRv = ViewBindings.findChildViewById(rootView, id);
      if (pkListTowRv == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PkEndStateDialogBinding((ConstraintLayout) rootView, closeIv, heartRateBgIv,
          heartRateBgTowIv, heartRateTowTv, heartRateTv, pkBowTieIv, pkDialogTitleSvga, pkInfoCl,
          pkListOneRv, pkListTowRv);
    }
    // Turns the failing id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
