/*
 * Inflates or wraps the activity_not_add_star layout and exposes its ConstraintLayout root and
 * four required descendants as final fields. inflate builds the view tree and passes the root to
 * bind, which finds each child by id and either returns a filled holder or throws. The title bar
 * child is kept as a nested TitleBarBinding rather than a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;

public final class ActivityNotAddStarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addStarButtonTv;

  @NonNull
  public final FrameLayout addStarCl;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleBarBinding includeTitleBar;

  public ActivityNotAddStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addStarButtonTv, @NonNull FrameLayout addStarCl,
      @NonNull FrameLayout container, @NonNull TitleBarBinding includeTitleBar) {
    this.rootView = rootView;
    this.addStarButtonTv = addStarButtonTv;
    this.addStarCl = addStarCl;
    this.container = container;
    this.includeTitleBar = includeTitleBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotAddStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotAddStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout root, while the parent, if
    // given, still supplies layout params. Attaching is done afterwards by addView; attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_not_add_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotAddStarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view in
    // the order below. For example, a layout without add_star_cl reports add_star_cl even if
    // container is also absent.
    missingId: {
      id = R.id.add_star_button_tv;
      ImageView addStarButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (addStarButtonTv == null) {
        break missingId;
      }

      id = R.id.add_star_cl;
      FrameLayout addStarCl = ViewBindings.findChildViewById(rootView, id);
      if (addStarCl == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // This block only checks that include_title_bar is present. TitleBarBinding.bind then builds
      // the nested binding, and anything it throws propagates as is rather than as this class's
      // missing-view message.
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      // The unchecked cast means bind accepts only a ConstraintLayout root.
      return new ActivityNotAddStarBinding((ConstraintLayout) rootView, addStarButtonTv, addStarCl,
          container, binding_includeTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
