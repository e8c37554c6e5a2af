/*
 * Wraps an inflated pet upgrade dialog tree in final fields. inflate loads the layout with no
 * attachment, optionally adds it to a parent, and delegates to bind. bind resolves each child by
 * id in a fixed order and builds the holder. Callers who already inflated the layout can call bind
 * directly; either route yields the same fields, and the first missing id ends construction with
 * an exception carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.ralvitor.pag.weight.DorlaLinPagView;
import cn.ixririo.dbeat.R;

/**
 * Binds the dialog_pet_upgrade layout. The three DorlaLinPagView fields and the five other children
 * must all exist under the LinearLayout root, or bind throws.
 */
public final class PetUpgradeBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  public final LinearLayout rootView;

  public final TextView petDescTxt;

  public final ImageView petGiftIv;

  public final ImageView petGiftPreviewBgIv;

  public final DorlaLinPagView petPreviewWpv;

  public final DorlaLinPagView petUpGradleCenterWpv;

  public final ImageView petUpGradleCloseIv;

  public final ImageView petUpGradleHeaderIv;

  public final DorlaLinPagView petUpGradleTitleWpv;

  /**
   * No checks here; bind is what ensures non-null arguments.
   */
  public PetUpgradeBinding(LinearLayout rootView, TextView petDescTxt,
      ImageView petGiftIv, ImageView petGiftPreviewBgIv,
      DorlaLinPagView petPreviewWpv, DorlaLinPagView petUpGradleCenterWpv,
      ImageView petUpGradleCloseIv, ImageView petUpGradleHeaderIv,
      DorlaLinPagView petUpGradleTitleWpv) {
    this.rootView = rootView;
    this.petDescTxt = petDescTxt;
    this.petGiftIv = petGiftIv;
    this.petGiftPreviewBgIv = petGiftPreviewBgIv;
    this.petPreviewWpv = petPreviewWpv;
    this.petUpGradleCenterWpv = petUpGradleCenterWpv;
    this.petUpGradleCloseIv = petUpGradleCloseIv;
    this.petUpGradleHeaderIv = petUpGradleHeaderIv;
    this.petUpGradleTitleWpv = petUpGradleTitleWpv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means layout_ attributes on the root are not applied against a container.
   */
  public static PetUpgradeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then calls addView itself, so attachToParent true needs a
   * non-null parent.
   */
  public static PetUpgradeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pet_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PetUpgradeBinding bind(View rootView) {
    // Updated before every lookup so the value after a break is the id that failed.
    int id;
    // Lookups stop at the first null result, so only one missing child is reported even when
    // several are absent. With petGiftIv and petPreviewWpv both missing, the message names
    // petGiftIv.
    missingId: {
      id = R.id.petDescTxt;
      TextView petDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (petDescTxt == null) {
        break missingId;
      }

      id = R.id.petGiftIv;
      ImageView petGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (petGiftIv == null) {
        break missingId;
      }

      id = R.id.petGiftPreviewBgIv;
      ImageView petGiftPreviewBgIv = ViewBindings.findChildViewById(rootView, id);
      if (petGiftPreviewBgIv == null) {
        break missingId;
      }

      id = R.id.petPreviewWpv;
      DorlaLinPagView petPreviewWpv = ViewBindings.findChildViewById(rootView, id);
      if (petPreviewWpv == null) {
        break missingId;
      }

      id = R.id.petUpGradleCenterWpv;
      DorlaLinPagView petUpGradleCenterWpv = ViewBindings.findChildViewById(rootView, id);
      if (petUpGradleCenterWpv == null) {
        break missingId;
      }

      id = R.id.petUpGradleCloseIv;
      ImageView petUpGradleCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (petUpGradleCloseIv == null) {
        break missingId;
      }

      id = R.id.petUpGradleHeaderIv;
      ImageView petUpGradleHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (petUpGradleHeaderIv == null) {
        break missingId;
      }

      id = R.id.petUpGradleTitleWpv;
      DorlaLinPagView petUpGradleTitleWpv = ViewBindings.findChildViewById(rootView, id);
      if (petUpGradleTitleWpv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PetUpgradeBinding((LinearLayout) rootView, petDescTxt, petGiftIv, petGiftPreviewBgIv,
          petPreviewWpv, petUpGradleCenterWpv, petUpGradleCloseIv, petUpGradleHeaderIv,
          petUpGradleTitleWpv);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
