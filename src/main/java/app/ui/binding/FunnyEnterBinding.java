/*
 * Binds the view_funny_enter layout to a holder of its root and a single image view. inflate
 * builds the tree, may attach it, and passes the root to bind, which throws naming the id if the
 * image view is absent.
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

public final class FunnyEnterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView funnyEnterIv;

  public FunnyEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView funnyEnterIv) {
    this.rootView = rootView;
    this.funnyEnterIv = funnyEnterIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunnyEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_funny_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyEnterBinding bind(@NonNull View rootView) {
    // Looks up the child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      // The resource id here is camelCase, funnyEnterIv, unlike the snake_case ids in the other
      // layouts, so the layout must use that exact id.
      id = R.id.funnyEnterIv;
      ImageView funnyEnterIv = ChildFinder.findChildViewById(rootView, id);
      if (funnyEnterIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FunnyEnterBinding((ConstraintLayout) rootView, funnyEnterIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
