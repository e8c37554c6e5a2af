/*
 * Binds the bottom-banner layout, whose root must be a ConstraintLayout, to its one required
 * child, an SVGAImageView. inflate builds the view tree and hands it to bind; bind can also be
 * called on a tree already inflated, and either returns a binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class VoiceRoomBottomBannerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SVGAImageView bottomDynamicSvga;

  public VoiceRoomBottomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView bottomDynamicSvga) {
    this.root = rootView;
    this.bottomDynamicSvga = bottomDynamicSvga;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceRoomBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand lets a non-null parent supply layout
    // params; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_voice_room_bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomBottomBannerBinding bind(@NonNull View rootView) {
    int id = R.id.bottomDynamicSvga;
    SVGAImageView bottomDynamicSvga = ChildFinder.findChildById(rootView, id);
    // A missing child throws with the name from getResourceName, in the form
    // package:id/bottomDynamicSvga, instead of returning a binding with a null field.
    if (bottomDynamicSvga == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new VoiceRoomBottomBannerBinding((ConstraintLayout) rootView, bottomDynamicSvga);
  }
}
