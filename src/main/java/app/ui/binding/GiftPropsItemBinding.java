/*
 * Holds an item layout's ConstraintLayout root and four child views, two of them NetImageView
 * instances. bind looks up each id in order, casts the result, and stops at the first lookup that
 * returns null, throwing with that id's resource name. getRoot hands back the same object as the
 * public rootView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class GiftPropsItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both image fields share the NetImageView type, so the constructor's positional arguments can
   * swap them without a compile error.
   */
  @NonNull
  public final NetImageView iconGifPropsIv;

  @NonNull
  public final NetImageView iconIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView topTagIv;

  public GiftPropsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView iconGifPropsIv, @NonNull NetImageView iconIv, @NonNull TextView priceTv,
      @NonNull ImageView topTagIv) {
    this.rootView = rootView;
    this.iconGifPropsIv = iconGifPropsIv;
    this.iconIv = iconIv;
    this.priceTv = priceTv;
    this.topTagIv = topTagIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPropsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If icon_gif_props_iv is found and icon_iv is not, the exception names icon_iv, and price_tv
    // and top_tag_iv are never looked up.
    missingId: {
      id = R.id.icon_gif_props_iv;
      NetImageView iconGifPropsIv = (NetImageView) ChildFinder.find(rootView, id);
      if (iconGifPropsIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      NetImageView iconIv = (NetImageView) ChildFinder.find(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ChildFinder.find(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.top_tag_iv;
      ImageView topTagIv = (ImageView) ChildFinder.find(rootView, id);
      if (topTagIv == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root fails with ClassCastException
      // only after all four children are found.
      return new GiftPropsItemBinding((ConstraintLayout) rootView, iconGifPropsIv, iconIv, priceTv,
          topTagIv);
    }
    // getResourceName maps the id recorded before the break to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
