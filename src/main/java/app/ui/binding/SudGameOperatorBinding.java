/*
 * Binds the layout_voice_room_sud_game_operator layout to a holder of its root and three image
 * views. inflate builds the tree from that resource, optionally adds it to a parent, then passes
 * the root to bind. bind looks up the three children in a fixed order and either builds the holder
 * or throws, naming the first id it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import app.ui.binding.ChildFinder;

public final class SudGameOperatorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sudGameAudioIv;

  @NonNull
  public final ImageView sudGameEndRoundIv;

  @NonNull
  public final ImageView sudGameQuestionIv;

  /**
   * Every parameter after rootView is an ImageView, so swapped arguments compile silently; bind
   * passes them in the declared order.
   */
  public SudGameOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sudGameAudioIv, @NonNull ImageView sudGameEndRoundIv,
      @NonNull ImageView sudGameQuestionIv) {
    this.rootView = rootView;
    this.sudGameAudioIv = sudGameAudioIv;
    this.sudGameEndRoundIv = sudGameEndRoundIv;
    this.sudGameQuestionIv = sudGameQuestionIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudGameOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudGameOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps root as the inflated view while still taking
    // layout params from parent.
    View root = inflater.inflate(R.layout.layout_voice_room_sud_game_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudGameOperatorBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // These ids are camelCase and must match the layout exactly; any mismatch makes the lookup
      // return null.
      id = R.id.sudGameAudioIv;
      ImageView sudGameAudioIv = ChildFinder.findChildViewById(rootView, id);
      if (sudGameAudioIv == null) {
        break missingId;
      }

      id = R.id.sudGameEndRoundIv;
      ImageView sudGameEndRoundIv = ChildFinder.findChildViewById(rootView, id);
      if (sudGameEndRoundIv == null) {
        break missingId;
      }

      id = R.id.sudGameQuestionIv;
      ImageView sudGameQuestionIv = ChildFinder.findChildViewById(rootView, id);
      if (sudGameQuestionIv == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all three views are found.
      return new SudGameOperatorBinding((ConstraintLayout) rootView, sudGameAudioIv,
          sudGameEndRoundIv, sudGameQuestionIv);
    }
    // Reached only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
