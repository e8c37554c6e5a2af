/*
 * Binds the view_user_profile_float_model layout, a FrameLayout root holding one SVGAImageView.
 * inflate builds the tree and delegates to bind, which throws a NullPointerException with the full
 * resource name of floatModelSvga when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ixririo.dbeat.R;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class UserProfileFloatModelBinding {
  public final FrameLayout rootView;

  public final SVGAImageView floatModelSvga;

  public UserProfileFloatModelBinding(FrameLayout rootView, SVGAImageView floatModelSvga) {
    this.rootView = rootView;
    this.floatModelSvga = floatModelSvga;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static UserProfileFloatModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserProfileFloatModelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root that bind needs. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_user_profile_float_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserProfileFloatModelBinding bind(View rootView) {
    // With only one child there is no labeled block; the ID is passed to getResourceName directly.
    SVGAImageView floatModelSvga = (SVGAImageView) ChildFinder.findChildView(rootView, R.id.floatModelSvga);
    if (floatModelSvga == null) {
      String missingId = rootView.getResources().getResourceName(R.id.floatModelSvga);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UserProfileFloatModelBinding((FrameLayout) rootView, floatModelSvga);
  }
}
