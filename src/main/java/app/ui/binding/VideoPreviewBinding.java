/*
 * Binds the layout_video_preview layout, a LinearLayout root holding a title bar and a VideoView,
 * and exposes the title bar as its own TitleBarBinding instead of a raw view. bind finds title_bar
 * and wraps it with TitleBarBinding.bind, then finds video_view. It throws with the missing id's
 * resource name if either lookup returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import tv.TitleBarBinding;
import app.ui.binding.ChildFinder;

public final class VideoPreviewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for the title_bar subtree rather than a view, so that subtree's children are
   * reached through this object's fields.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final VideoView videoView;

  public VideoPreviewBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.videoView = videoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. A true attachToParent then calls
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ChildFinder.find(rootView,id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before video_view is looked up, so anything TitleBarBinding.bind throws takes effect
      // even when video_view is also missing.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.video_view;
      VideoView videoView = (VideoView) ChildFinder.find(rootView,id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because this cast throws ClassCastException otherwise.
      return new VideoPreviewBinding((LinearLayout) rootView, binding_titleBar, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
