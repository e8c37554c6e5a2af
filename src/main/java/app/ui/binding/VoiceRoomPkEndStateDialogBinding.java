/*
 * Binds the dialog_voice_room_pk_end_state layout to ten required children, among them a
 * RoundedImageView cover, an SVGAImageView title animation and a RecyclerView list. inflate builds
 * the view tree and passes its root to bind, which resolves each id in a fixed order. The binding
 * is built only after all ten are found; otherwise bind throws with the resource name of the first
 * missing id. Callers get a typed field for every child and never have to search the tree
 * themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import com.opensource.svgaplayer.SVGAImageView;

public final class VoiceRoomPkEndStateDialogBinding {
  public final ConstraintLayout rootView;

  /**
   * Looked up under close_iv but typed as TextView; the layout must declare a TextView or a
   * subclass there, or bind fails with ClassCastException.
   */
  public final TextView closeText;

  public final RoundedImageView coverImage;

  public final ImageView heartRateBgIcon;

  public final TextView heartRateText;

  public final TextView heatText;

  public final TextView nameText;

  public final ImageView pkBowTieIcon;

  public final SVGAImageView pkTitleSvga;

  public final ConstraintLayout pkInfoLayout;

  public final RecyclerView pkListView;

  public VoiceRoomPkEndStateDialogBinding(ConstraintLayout rootView,
      TextView closeText, RoundedImageView coverImage,
      ImageView heartRateBgIcon, TextView heartRateText,
      TextView heatText, TextView nameText, ImageView pkBowTieIcon,
      SVGAImageView pkTitleSvga, ConstraintLayout pkInfoLayout,
      RecyclerView pkListView) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.coverImage = coverImage;
    this.heartRateBgIcon = heartRateBgIcon;
    this.heartRateText = heartRateText;
    this.heatText = heatText;
    this.nameText = nameText;
    this.pkBowTieIcon = pkBowTieIcon;
    this.pkTitleSvga = pkTitleSvga;
    this.pkInfoLayout = pkInfoLayout;
    this.pkListView = pkListView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VoiceRoomPkEndStateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoiceRoomPkEndStateDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the parent only shapes the root's layout params.
    // Attaching happens next when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_pk_end_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceRoomPkEndStateDialogBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close_iv;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.heart_rate_bg_tow_iv;
      ImageView heartRateBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateBgIcon == null) {
        break missingId;
      }

      id = R.id.heart_rate_tow_tv;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.heat_tv;
      TextView heatText = ViewBindings.findChildViewById(rootView, id);
      if (heatText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pk_bow_tie_iv;
      ImageView pkBowTieIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkBowTieIcon == null) {
        break missingId;
      }

      id = R.id.pk_dialog_title_svga;
      // pk_dialog_title_svga must be an SVGAImageView in the layout for this typed assignment to
      // succeed.
      SVGAImageView pkTitleSvga = ViewBindings.findChildViewById(rootView, id);
      if (pkTitleSvga == null) {
        break missingId;
      }

      id = R.id.pk_info_cl;
      ConstraintLayout pkInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkInfoLayout == null) {
        break missingId;
      }

      id = R.id.pk_list_rv;
      RecyclerView pkListView = ViewBindings.findChildViewById(rootView, id);
      if (pkListView == null) {
        break missingId;
      }

      // All ten lookups succeeded by here; the root cast requires a ConstraintLayout at the top of
      // the layout.
      return new VoiceRoomPkEndStateDialogBinding((ConstraintLayout) rootView, closeText,
          coverImage, heartRateBgIcon, heartRateText, heatText, nameText, pkBowTieIcon,
          pkTitleSvga, pkInfoLayout, pkListView);
    }
    // Resolves the failed id to its full resource name; for instance, if pk_dialog_title_svga is
    // absent, the seven lookups before it succeed and the message ends in id/pk_dialog_title_svga.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
