/*
 * Gives typed references to the three child views of the new-user guide layout and its
 * ConstraintLayout root. inflate builds R.layout.fragment_new_user_guide and passes it to bind,
 * which looks up the children in order and throws on the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class NewUserGuideFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonGet;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final NetImageView reward;

  public NewUserGuideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonGet, @NonNull ImageView closeIcon, @NonNull NetImageView reward) {
    this.rootView = rootView;
    this.buttonGet = buttonGet;
    this.closeIcon = closeIcon;
    this.reward = reward;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned root is the layout itself.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserGuideFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_get;
      TextView buttonGet = (TextView) ChildFinder.findChild(rootView, id);
      if (buttonGet == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIcon = (ImageView) ChildFinder.findChild(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Last check. If button_get and close_iv are found but reward_iv is not, id is
      // R.id.reward_iv when the break is taken, and the message names it.
      id = R.id.reward_iv;
      NetImageView reward = (NetImageView) ChildFinder.findChild(rootView, id);
      if (reward == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is done only after all three children are found.
      return new NewUserGuideFragmentBinding((ConstraintLayout) rootView, buttonGet, closeIcon,
          reward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
