/*
 * Binds a card with two network image backgrounds, a title, three text lines, a progress bar and a
 * ConstraintLayout Group under a ConstraintLayout root. There is no inflate method, so callers
 * pass an already inflated tree to bind, which looks up each child by id in a fixed order and
 * throws on the first one absent. getRoot returns the same root object that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class TitleCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView contentBgIv;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing
   * foldView's visibility also changes those views, whose ids are set in the layout rather than
   * here.
   */
  @NonNull
  public final Group foldView;

  @NonNull
  public final TextView line1Tv;

  @NonNull
  public final TextView line2Tv;

  @NonNull
  public final TextView line3Tv;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final NetImageView titleBgIv;

  @NonNull
  public final TextView titleTv;

  public TitleCardBinding(@NonNull ConstraintLayout rootView, @NonNull NetImageView contentBgIv,
      @NonNull Group foldView, @NonNull TextView line1Tv, @NonNull TextView line2Tv,
      @NonNull TextView line3Tv, @NonNull ProgressBar progressbar, @NonNull NetImageView titleBgIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentBgIv = contentBgIv;
    this.foldView = foldView;
    this.line1Tv = line1Tv;
    this.line2Tv = line2Tv;
    this.line3Tv = line3Tv;
    this.progressbar = progressbar;
    this.titleBgIv = titleBgIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_bg_iv;
      NetImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contentBgIv == null) {
        break missingId;
      }

      id = R.id.fold_view;
      // Only the Group's presence under fold_view is checked; the ids it references are not
      // verified by bind.
      Group foldView = ViewBindings.findChildViewById(rootView, id);
      if (foldView == null) {
        break missingId;
      }

      id = R.id.line1_tv;
      TextView line1Tv = ViewBindings.findChildViewById(rootView, id);
      if (line1Tv == null) {
        break missingId;
      }

      id = R.id.line2_tv;
      TextView line2Tv = ViewBindings.findChildViewById(rootView, id);
      if (line2Tv == null) {
        break missingId;
      }

      id = R.id.line3_tv;
      TextView line3Tv = ViewBindings.findChildViewById(rootView, id);
      if (line3Tv == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title_bg_iv;
      NetImageView titleBgIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBgIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // line1Tv, line2Tv and line3Tv share the TextView type, so their positional order here is
      // all that ties each id to its field.
      return new TitleCardBinding((ConstraintLayout) rootView, contentBgIv, foldView, line1Tv,
          line2Tv, line3Tv, progressbar, titleBgIv, titleTv);
    }
    // Each id is assigned before its check, so id holds the failed lookup; a missing progressbar
    // reports progressbar even though later ids were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
