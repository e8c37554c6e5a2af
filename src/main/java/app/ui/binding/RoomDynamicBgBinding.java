/*
 * Binds the layout_room_dynamic_bg layout, a FrameLayout root holding a VideoView, and exposes the
 * root both as rootView and as container. bind looks up video_view and either returns the binding
 * or throws, naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.ui.binding.ChildFinder;

public final class RoomDynamicBgBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView. bind passes the root in for both parameters, so no separate
   * container child is looked up.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final VideoView videoView;

  public RoomDynamicBgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.container = container;
    this.videoView = videoView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDynamicBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDynamicBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout parameters only. A true attachToParent then calls addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_dynamic_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDynamicBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view doubles as the container field
      FrameLayout container = (FrameLayout) rootView;

      // The only lookup, so the error path below can only report video_view.
      id = R.id.video_view;
      VideoView videoView = (VideoView) ChildFinder.find(rootView,id);
      if (videoView == null) {
        break missingId;
      }

      return new RoomDynamicBgBinding((FrameLayout) rootView, container, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
