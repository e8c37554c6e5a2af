/*
 * Holds typed references to the views of the dialog_voice_room_pk_ridicule layout: an inner
 * ConstraintLayout, an ImageView, three TextViews and a NetImageView title under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind finds six
 * children by ID, stores the root again as root, and returns the binding or throws an exception
 * naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import androidx.viewbinding.ViewBindings;

public final class VoiceRoomPkRidiculeBinding {
  public final ConstraintLayout rootView;

  /**
   * Found by the ID layout_cl under the root, so it is a separate view from rootView and root.
   */
  public final ConstraintLayout layoutCl;

  public final TextView pkRidiculeConfirmTv;

  public final ImageView ridiculeDescIv;

  public final TextView ridiculeDescTv;

  public final TextView ridiculeDiamondsTv;

  /**
   * Same object as rootView. bind takes it from the root itself, so it has no ID check.
   */
  public final ConstraintLayout root;

  public final NetImageView titleIv;

  public VoiceRoomPkRidiculeBinding(
      ConstraintLayout rootView,
      ConstraintLayout layoutCl,
      TextView pkRidiculeConfirmTv,
      ImageView ridiculeDescIv,
      TextView ridiculeDescTv,
      TextView ridiculeDiamondsTv,
      ConstraintLayout root,
      NetImageView titleIv) {
    this.rootView = rootView;
    this.layoutCl = layoutCl;
    this.pkRidiculeConfirmTv = pkRidiculeConfirmTv;
    this.ridiculeDescIv = ridiculeDescIv;
    this.ridiculeDescTv = ridiculeDescTv;
    this.ridiculeDiamondsTv = ridiculeDiamondsTv;
    this.root = root;
    this.titleIv = titleIv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VoiceRoomPkRidiculeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoiceRoomPkRidiculeBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching it afterwards with
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_pk_ridicule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceRoomPkRidiculeBinding bind(View rootView) {
    // Resolves every required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.layout_cl;
      ConstraintLayout layoutCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.pk_ridicule_confirm_tv;
      TextView pkRidiculeConfirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pkRidiculeConfirmTv == null) {
        break missingId;
      }

      id = R.id.ridicule_desc_iv;
      ImageView ridiculeDescIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ridiculeDescIv == null) {
        break missingId;
      }

      id = R.id.ridicule_desc_tv;
      TextView ridiculeDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ridiculeDescTv == null) {
        break missingId;
      }

      id = R.id.ridicule_diamonds_tv;
      TextView ridiculeDiamondsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ridiculeDiamondsTv == null) {
        break missingId;
      }

      // Direct cast of the root, so a root of another type throws ClassCastException here, before
      // title_iv is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_iv;
      NetImageView titleIv = (NetImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      return new VoiceRoomPkRidiculeBinding((ConstraintLayout) rootView, layoutCl,
          pkRidiculeConfirmTv, ridiculeDescIv, ridiculeDescTv, ridiculeDiamondsTv, root, titleIv);
    }
    // With ridicule_desc_tv and title_iv both absent, the break happens at ridicule_desc_tv, so
    // only that ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
