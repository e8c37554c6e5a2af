/*
 * Binds the home slide-card video layout, whose ConstraintLayout root holds one VideoView, to
 * typed fields. inflate creates the tree and bind checks for the video view, throwing with its
 * resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import androidx.viewbinding.ViewBindings;

public final class IncludeHomeSlideCardVideoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoView slideCardVv;

  public IncludeHomeSlideCardVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView slideCardVv) {
    this.rootView = rootView;
    this.slideCardVv = slideCardVv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeSlideCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeSlideCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the explicit addView below controls attachment; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_home_slide_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeSlideCardVideoBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, a break here can only mean slide_card_vv was not found.
    missingId: {
      id = R.id.slide_card_vv;
      VideoView slideCardVv = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (slideCardVv == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout.
      return new IncludeHomeSlideCardVideoBinding((ConstraintLayout) rootView, slideCardVv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
