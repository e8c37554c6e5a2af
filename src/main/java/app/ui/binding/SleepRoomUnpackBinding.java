/*
 * Wraps the dialog_sleep_room_unpack layout in typed view references. inflate builds the tree and
 * hands it to bind, which needs three children under the root and throws a NullPointerException
 * naming the first one not found. Otherwise the root, cast to ConstraintLayout, is stored twice
 * alongside them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

public final class SleepRoomUnpackBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView iKnowText;

  /**
   * Refers to the same object as root, since bind passes rootView for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public SleepRoomUnpackBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout descLayout, @NonNull TextView descText,
      @NonNull TextView iKnowText, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.descLayout = descLayout;
    this.descText = descText;
    this.iKnowText = iKnowText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SleepRoomUnpackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepRoomUnpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the attach step calls
    // parent.addView.
    View root = inflater.inflate(R.layout.dialog_sleep_room_unpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepRoomUnpackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.desc_cl;
      ConstraintLayout descLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.i_know_tv;
      TextView iKnowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iKnowText == null) {
        break missingId;
      }

      // This cast comes after every lookup, so a root of another type fails with
      // ClassCastException only once all three children have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SleepRoomUnpackBinding((ConstraintLayout) rootView, descLayout, descText,
          iKnowText, rootLayout);
    }
    // If desc_cl is missing, id stays R.id.desc_cl, the other two lookups are skipped, and that
    // name is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
