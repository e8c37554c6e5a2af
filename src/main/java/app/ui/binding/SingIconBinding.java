/*
 * Binds a tree whose root is a FrameLayout holding an SVGA view under icon_sing_svga. It has no
 * inflate methods, so callers must pass a view tree that already exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import cn.ixririo.dbeat.R;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class SingIconBinding {
  public final FrameLayout rootView;

  public final SVGAImageView iconSingSvga;

  public final FrameLayout container;

  public SingIconBinding(FrameLayout rootView, SVGAImageView iconSingSvga,
      FrameLayout container) {
    this.rootView = rootView;
    this.iconSingSvga = iconSingSvga;
    this.container = container;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a single required child, the check throws directly instead of using a labelled block. The
   * root must be a FrameLayout or the casts fail.
   */
  public static SingIconBinding bind(View rootView) {
    SVGAImageView iconSingSvga = ChildFinder.find(rootView, R.id.icon_sing_svga);
    if (iconSingSvga == null) {
      String missingId = rootView.getResources().getResourceName(R.id.icon_sing_svga);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // container is the same object as rootView, exposed under a second name.
    FrameLayout container = (FrameLayout) rootView;
    return new SingIconBinding((FrameLayout) rootView, iconSingSvga, container);
  }
}
