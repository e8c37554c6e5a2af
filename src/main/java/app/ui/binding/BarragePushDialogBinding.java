/*
 * Wraps the dialog_barrage_push layout and holds direct references to its nine required child
 * views, so callers reach them as typed fields instead of searching the view tree. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up every child id in a
 * fixed order and constructs the binding only once all of them are found. If any id is absent,
 * bind stops at that id and throws with its resource name, so a binding returned by bind never
 * holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class BarragePushDialogBinding {
  /**
   * The inflated layout's top view; bind casts whatever root it receives to ConstraintLayout, so a
   * root of another type fails with ClassCastException before the constructor runs.
   */
  public final ConstraintLayout rootView;

  public final ImageView copyGameCodeIcon;

  public final ImageView copyPushSecIcon;

  public final ImageView copyPushUrlIcon;

  public final LinearLayoutCompat container;

  public final TextView gameCodeText;

  public final TextView pushSecText;

  public final TextView pushUrlText;

  public final ImageView cancelIcon;

  public final TextView titleText;

  public BarragePushDialogBinding(ConstraintLayout rootView,
      ImageView copyGameCodeIcon, ImageView copyPushSecIcon,
      ImageView copyPushUrlIcon, LinearLayoutCompat container,
      TextView gameCodeText, TextView pushSecText,
      TextView pushUrlText, ImageView cancelIcon, TextView titleText) {
    this.rootView = rootView;
    this.copyGameCodeIcon = copyGameCodeIcon;
    this.copyPushSecIcon = copyPushSecIcon;
    this.copyPushUrlIcon = copyPushUrlIcon;
    this.container = container;
    this.gameCodeText = gameCodeText;
    this.pushSecText = pushSecText;
    this.pushUrlText = pushUrlText;
    this.cancelIcon = cancelIcon;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached anywhere; the caller must add it to a window or container itself.
   */
  public static BarragePushDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BarragePushDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent to build the root's layout
    // params. Attaching happens below by hand, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_barrage_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BarragePushDialogBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.copy_game_code;
      ImageView copyGameCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyGameCodeIcon == null) {
        break missingId;
      }

      id = R.id.copy_push_sec;
      ImageView copyPushSecIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyPushSecIcon == null) {
        break missingId;
      }

      id = R.id.copy_push_url;
      ImageView copyPushUrlIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyPushUrlIcon == null) {
        break missingId;
      }

      id = R.id.cs_container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.game_code_tv;
      TextView gameCodeText = ViewBindings.findChildViewById(rootView, id);
      if (gameCodeText == null) {
        break missingId;
      }

      id = R.id.push_sec_tv;
      TextView pushSecText = ViewBindings.findChildViewById(rootView, id);
      if (pushSecText == null) {
        break missingId;
      }

      id = R.id.push_url_tv;
      TextView pushUrlText = ViewBindings.findChildViewById(rootView, id);
      if (pushUrlText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BarragePushDialogBinding((ConstraintLayout) rootView, copyGameCodeIcon,
          copyPushSecIcon, copyPushUrlIcon, container, gameCodeText, pushSecText, pushUrlText,
          cancelIcon, titleText);
    }
    // Turns the failing numeric id into its full resource name for the message; for example, a
    // layout without the copy_push_url child yields a message ending in id/copy_push_url.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
