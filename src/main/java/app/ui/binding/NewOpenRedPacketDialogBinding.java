/*
 * Builds a holder, with final fields, for the root and the seven named children of one dialog
 * layout. inflate creates the view tree without attaching it and hands it to bind, which searches
 * for each child in a fixed order. The holder is built only when all seven are found. The root
 * must be a ConstraintLayout, or the final cast throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

// Binds the views of layout dialog_new_open_red_packet.
public final class NewOpenRedPacketDialogBinding {
  public final ConstraintLayout root;

  public final ImageView bgIv;

  public final ImageView closeIv;

  public final ImageView redOpenIv;

  public final SVGAImageView redPacketBgDressSvga;

  public final ImageView redPacketRainBlackBg;

  public final TextView titleTv;

  /**
   * Typed only as View, so bind accepts any view class under that id.
   */
  public final View statusBarView;

  /**
   * Assigns each argument to its field without checking for null.
   */
  public NewOpenRedPacketDialogBinding(ConstraintLayout root, ImageView bgIv,
      ImageView closeIv, ImageView redOpenIv,
      SVGAImageView redPacketBgDressSvga, ImageView redPacketRainBlackBg,
      TextView titleTv, View statusBarView) {
    this.root = root;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.redOpenIv = redOpenIv;
    this.redPacketBgDressSvga = redPacketBgDressSvga;
    this.redPacketRainBlackBg = redPacketRainBlackBg;
    this.titleTv = titleTv;
    this.statusBarView = statusBarView;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static NewOpenRedPacketDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  public static NewOpenRedPacketDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_open_red_packet, parent, false);
    if (attachToParent) {
      // Added by hand because inflate above was told not to attach; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewOpenRedPacketDialogBinding bind(View rootView) {
    int id;
    // Each null search exits this block early with id left at the id that failed, which the code
    // after the block reports.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ChildFinder.find(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ChildFinder.find(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.red_open_iv;
      ImageView redOpenIv = ChildFinder.find(rootView, id);
      if (redOpenIv == null) {
        break missingId;
      }

      id = R.id.red_packet_bg_dress_svga;
      SVGAImageView redPacketBgDressSvga = ChildFinder.find(rootView, id);
      if (redPacketBgDressSvga == null) {
        break missingId;
      }

      id = R.id.red_packet_rain_black_bg;
      ImageView redPacketRainBlackBg = ChildFinder.find(rootView, id);
      if (redPacketRainBlackBg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ChildFinder.find(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBarView = ChildFinder.find(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast happens only after every search succeeds, so a missing child is reported before a
      // wrong root type.
      return new NewOpenRedPacketDialogBinding((ConstraintLayout) rootView, bgIv, closeIv, redOpenIv,
          redPacketBgDressSvga, redPacketRainBlackBg, titleTv, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
