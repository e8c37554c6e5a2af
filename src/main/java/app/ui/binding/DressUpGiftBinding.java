/*
 * Wraps a layout whose ConstraintLayout root also fills the layoutCl field, together with four
 * child views that bind finds by id. Because layoutCl is the root cast, rootView and layoutCl
 * always refer to the same object. There is no inflate method, so callers pass bind a view they
 * have already inflated, and bind either returns a holder with every field set or throws naming
 * the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.FadeEdgeScrollView;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class DressUpGiftBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set in bind from the root view itself rather than from a lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final FadeEdgeScrollView dressUpGiftParent;

  @NonNull
  public final SVGAImageView dressUpGiftView;

  @NonNull
  public final LinearLayoutCompat senderInfoView;

  @NonNull
  public final TextView senderNameTv;

  public DressUpGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutCl,
      @NonNull FadeEdgeScrollView dressUpGiftParent, @NonNull SVGAImageView dressUpGiftView,
      @NonNull LinearLayoutCompat senderInfoView, @NonNull TextView senderNameTv) {
    this.rootView = rootView;
    this.layoutCl = layoutCl;
    this.dressUpGiftParent = dressUpGiftParent;
    this.dressUpGiftView = dressUpGiftView;
    this.senderInfoView = senderInfoView;
    this.senderNameTv = senderNameTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressUpGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check; the cast at construction then repeats
      // one that has already succeeded.
      ConstraintLayout layoutCl = (ConstraintLayout) rootView;

      id = R.id.dress_up_gift_parent;
      FadeEdgeScrollView dressUpGiftParent = (FadeEdgeScrollView) ChildFinder.find(rootView, id);
      if (dressUpGiftParent == null) {
        break missingId;
      }

      id = R.id.dress_up_gift_view;
      SVGAImageView dressUpGiftView = (SVGAImageView) ChildFinder.find(rootView, id);
      if (dressUpGiftView == null) {
        break missingId;
      }

      // The cast demands LinearLayoutCompat, so a view under this id of any other class fails with
      // ClassCastException rather than the missing-view message.
      id = R.id.sender_info_view;
      LinearLayoutCompat senderInfoView = (LinearLayoutCompat) ChildFinder.find(rootView, id);
      if (senderInfoView == null) {
        break missingId;
      }

      id = R.id.sender_name_tv;
      TextView senderNameTv = (TextView) ChildFinder.find(rootView, id);
      if (senderNameTv == null) {
        break missingId;
      }

      return new DressUpGiftBinding((ConstraintLayout) rootView, layoutCl, dressUpGiftParent,
          dressUpGiftView, senderInfoView, senderNameTv);
    }
    // id holds whichever of the four ids was being tried at the break: with the first two found
    // and sender_info_view absent, that third name is reported and sender_name_tv is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
