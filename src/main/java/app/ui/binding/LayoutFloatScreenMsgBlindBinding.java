/*
 * Binds the two children of the layout_float_screen_msg_blind layout, an SVGA animation view and a
 * plain View, beneath a FrameLayout root. inflate builds the layout and passes it to bind. bind
 * checks both IDs in order and throws a NullPointerException naming the first one that is absent;
 * otherwise it returns a binding holding both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class LayoutFloatScreenMsgBlindBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * An SVGAImageView from the svgaplayer library, which plays SVGA animation files.
   */
  @NonNull
  public final SVGAImageView blindFloatScreenSvga;

  /**
   * Held as a plain View, so only View methods such as setOnClickListener are available on it
   * without a cast.
   */
  @NonNull
  public final View blindFloatSpaceClickView;

  public LayoutFloatScreenMsgBlindBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView blindFloatScreenSvga, @NonNull View blindFloatSpaceClickView) {
    this.rootView = rootView;
    this.blindFloatScreenSvga = blindFloatScreenSvga;
    this.blindFloatSpaceClickView = blindFloatSpaceClickView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatScreenMsgBlindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatScreenMsgBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives and casts the FrameLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_float_screen_msg_blind, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatScreenMsgBlindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blind_float_screen_svga;
      SVGAImageView blindFloatScreenSvga = ChildFinder.findChild(rootView, R.id.blind_float_screen_svga);
      if (blindFloatScreenSvga == null) {
        break missingId;
      }

      id = R.id.blindFloatSpaceClickView;
      View blindFloatSpaceClickView = ChildFinder.findChild(rootView, R.id.blindFloatSpaceClickView);
      if (blindFloatSpaceClickView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LayoutFloatScreenMsgBlindBinding((FrameLayout) rootView, blindFloatScreenSvga,
          blindFloatSpaceClickView);
    }
    // If blind_float_screen_svga exists but blindFloatSpaceClickView does not, the message ends in
    // id/blindFloatSpaceClickView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
