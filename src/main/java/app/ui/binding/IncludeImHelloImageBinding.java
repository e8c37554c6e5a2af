/*
 * Wraps the include_im_hello_image layout, whose LinearLayout root must hold one RecyclerView.
 * inflate builds the tree, and bind resolves that child or fails with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class IncludeImHelloImageBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView helloImageRv;

  public IncludeImHelloImageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView helloImageRv) {
    this.rootView = rootView;
    this.helloImageRv = helloImageRv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeImHelloImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeImHelloImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, and the parent only supplies
    // layout params. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_im_hello_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeImHelloImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned inside the argument, before the search runs, so it is already set when
      // the break below reaches the error path.
      RecyclerView helloImageRv = ViewBindings.findChildViewById(rootView, id = R.id.hello_image_rv);
      if (helloImageRv == null) {
        break missingId;
      }

      return new IncludeImHelloImageBinding((LinearLayout) rootView, helloImageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
