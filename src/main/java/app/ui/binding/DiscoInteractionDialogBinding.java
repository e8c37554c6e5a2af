/*
 * Binds the views of the dialog_disco_interaction layout into typed final fields. The inflate
 * overloads create the layout and pass its root to bind. bind looks up thirteen children by id in
 * a fixed order, stops at the first one that is absent and reports it by resource name, and
 * otherwise constructs the binding with the root cast to ConstraintLayout. The instance holds only
 * these view references, all assigned once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class DiscoInteractionDialogBinding {
  /**
   * The view passed to bind. It must be a ConstraintLayout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView danceGiftIv;

  @NonNull
  public final ImageView discoInteractionIv;

  @NonNull
  public final ConstraintLayout discoModeLayout;

  @NonNull
  public final FrameLayout discoModeContent;

  @NonNull
  public final ImageView discoProgramIv;

  @NonNull
  public final ImageView discoTabDanceIv;

  @NonNull
  public final ImageView discoTabInteractionIv;

  /**
   * Looked up under the ll_charge id but held as a TextView, so the view at that id in the layout
   * must be a TextView or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView chargeText;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ConstraintLayout interactionLayout;

  @NonNull
  public final TextView diamondCountText;

  @NonNull
  public final LinearLayout musicControlLayout;

  @NonNull
  public final ImageView musicViewIv;

  /**
   * Copies arguments into fields. The parameter order differs from the field order: danceGiftIv
   * and musicViewIv come after interactionLayout, and chargeText and diamondCountText come near
   * the end. Most arguments are ImageViews, so a call must follow this signature exactly or views
   * end up in the wrong fields.
   */
  public DiscoInteractionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discoInteractionIv, @NonNull ConstraintLayout discoModeLayout,
      @NonNull FrameLayout discoModeContent, @NonNull ImageView discoProgramIv,
      @NonNull ImageView discoTabDanceIv, @NonNull ImageView discoTabInteractionIv,
      @NonNull ImageView helpIcon, @NonNull ConstraintLayout interactionLayout,
      @NonNull ImageView danceGiftIv, @NonNull ImageView musicViewIv,
      @NonNull TextView chargeText, @NonNull LinearLayout musicControlLayout,
      @NonNull TextView diamondCountText) {
    this.rootView = rootView;
    this.danceGiftIv = danceGiftIv;
    this.discoInteractionIv = discoInteractionIv;
    this.discoModeLayout = discoModeLayout;
    this.discoModeContent = discoModeContent;
    this.discoProgramIv = discoProgramIv;
    this.discoTabDanceIv = discoTabDanceIv;
    this.discoTabInteractionIv = discoTabInteractionIv;
    this.chargeText = chargeText;
    this.helpIcon = helpIcon;
    this.interactionLayout = interactionLayout;
    this.diamondCountText = diamondCountText;
    this.musicControlLayout = musicControlLayout;
    this.musicViewIv = musicViewIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoInteractionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoInteractionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is done separately by addView,
    // so the view passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.dialog_disco_interaction, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoInteractionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each null lookup breaks out of this block with id left at the failing id; only a complete
    // set of lookups reaches the return.
    missingId: {
      id = R.id.disco_interaction_iv;
      ImageView discoInteractionIv = ViewBindings.findChildViewById(rootView, id);
      if (discoInteractionIv == null) {
        break missingId;
      }

      id = R.id.disco_mode_cl;
      ConstraintLayout discoModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoModeLayout == null) {
        break missingId;
      }

      id = R.id.disco_mode_content_fl;
      FrameLayout discoModeContent = ViewBindings.findChildViewById(rootView, id);
      if (discoModeContent == null) {
        break missingId;
      }

      id = R.id.disco_program_iv;
      ImageView discoProgramIv = ViewBindings.findChildViewById(rootView, id);
      if (discoProgramIv == null) {
        break missingId;
      }

      id = R.id.disco_tab_dance_iv;
      ImageView discoTabDanceIv = ViewBindings.findChildViewById(rootView, id);
      if (discoTabDanceIv == null) {
        break missingId;
      }

      id = R.id.disco_tab_interaction_iv;
      ImageView discoTabInteractionIv = ViewBindings.findChildViewById(rootView, id);
      if (discoTabInteractionIv == null) {
        break missingId;
      }

      id = R.id.icon_help;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.interaction_cl;
      ConstraintLayout interactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactionLayout == null) {
        break missingId;
      }

      id = R.id.iv_dance_gift;
      ImageView danceGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (danceGiftIv == null) {
        break missingId;
      }

      id = R.id.iv_music_view;
      ImageView musicViewIv = ViewBindings.findChildViewById(rootView, id);
      if (musicViewIv == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      TextView chargeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.music_control_view;
      LinearLayout musicControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicControlLayout == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TextView diamondCountText = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountText == null) {
        break missingId;
      }

      // Arguments are passed in lookup order, which matches the constructor's parameter order.
      return new DiscoInteractionDialogBinding((ConstraintLayout) rootView, discoInteractionIv,
          discoModeLayout, discoModeContent, discoProgramIv, discoTabDanceIv,
          discoTabInteractionIv, helpIcon, interactionLayout, danceGiftIv, musicViewIv,
          chargeText, musicControlLayout, diamondCountText);
    }
    // Reached only after a break. For example, if iv_dance_gift is absent, the message names that
    // id in package:type/entry form, and later ids such as tv_diamond_count are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
