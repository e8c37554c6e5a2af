/*
 * Binds the dialog_switch_room layout: a ConstraintLayout root holding two ViewStubs, game_mode
 * and normal_mode. inflate builds the tree and hands the root to bind. bind requires both stubs
 * and otherwise throws with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class SwitchRoomBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both stubs are kept as stubs. The binding stores no view produced by inflating either one, and
   * a stub already inflated is no longer in the tree for bind to find.
   */
  @NonNull
  public final ViewStub gameModeStub;

  @NonNull
  public final ViewStub normalModeStub;

  public SwitchRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub gameModeStub,
      @NonNull ViewStub normalModeStub) {
    this.rootView = rootView;
    this.gameModeStub = gameModeStub;
    this.normalModeStub = normalModeStub;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The root is attached next, so this returns the inflated
    // root.
    View root = inflater.inflate(R.layout.dialog_switch_room, parent, false);
    // attachToParent may be true only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // game_mode is checked first, so when both stubs are absent only game_mode is reported.
      id = R.id.game_mode;
      ViewStub gameModeStub = ViewBindings.findChildViewById(rootView, id);
      if (gameModeStub == null) {
        break missingId;
      }

      id = R.id.normal_mode;
      ViewStub normalModeStub = ViewBindings.findChildViewById(rootView, id);
      if (normalModeStub == null) {
        break missingId;
      }

      // The root is cast only after both stubs are found. A root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new SwitchRoomBinding((ConstraintLayout) rootView, gameModeStub, normalModeStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
