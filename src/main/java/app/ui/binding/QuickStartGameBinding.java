/*
 * Binds layout_quick_start_game, a ConstraintLayout root holding one FrameLayout called
 * gameContainer. inflate produces the tree and bind checks the single id game_container, so a
 * binding exists only when that container is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class QuickStartGameBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child reference; bind's cast fails with ClassCastException if the view under
   * game_container is not a FrameLayout.
   */
  @NonNull
  public final FrameLayout gameContainer;

  public QuickStartGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameContainer) {
    this.rootView = rootView;
    this.gameContainer = gameContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickStartGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickStartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since attaching happens through
    // addView.
    View root = inflater.inflate(R.layout.layout_quick_start_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickStartGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_container;
      FrameLayout gameContainer = (FrameLayout) ChildFinder.findChildView(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      return new QuickStartGameBinding((ConstraintLayout) rootView, gameContainer);
    }
    // With only one lookup, id here is always game_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
