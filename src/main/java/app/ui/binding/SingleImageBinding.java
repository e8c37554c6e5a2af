/*
 * Wraps a view that is itself the only image, so rootView and imageView refer to the same
 * ImageView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

public final class SingleImageBinding {
  public final ImageView rootView;

  public final ImageView imageView;

  public SingleImageBinding(ImageView rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  public ImageView getRoot() {
    return rootView;
  }

  public static SingleImageBinding bind(View rootView) {
    // Null fails early with the message rootView; a view that is not an ImageView fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageView = (ImageView) rootView;

    return new SingleImageBinding((ImageView) rootView, imageView);
  }
}
