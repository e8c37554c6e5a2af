/*
 * Binds the background-music dialog: a tab indicator, an upload text view, a ViewPager and a
 * divider view under a ConstraintLayout root. inflate loads dialog_layout_room_bg_music and then
 * calls bind, so both entry points share one lookup path and one failure mode. The indicator and
 * the pager are only located here; nothing in this class links them to each other or sets an
 * adapter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RoomBgMusicDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator bgmusicIndicator;

  @NonNull
  public final TextView bgmusicUpload;

  @NonNull
  public final ViewPager bgmusicViewpager;

  @NonNull
  public final View lineV;

  public RoomBgMusicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator bgmusicIndicator, @NonNull TextView bgmusicUpload,
      @NonNull ViewPager bgmusicViewpager, @NonNull View lineV) {
    this.rootView = rootView;
    this.bgmusicIndicator = bgmusicIndicator;
    this.bgmusicUpload = bgmusicUpload;
    this.bgmusicViewpager = bgmusicViewpager;
    this.lineV = lineV;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBgMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form returns a detached root; the caller must add getRoot() to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBgMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_room_bg_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBgMusicDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgmusic_indicator;
      MagicIndicator bgmusicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bgmusicIndicator == null) {
        break missingId;
      }

      id = R.id.bgmusic_upload;
      TextView bgmusicUpload = ViewBindings.findChildViewById(rootView, id);
      if (bgmusicUpload == null) {
        break missingId;
      }

      id = R.id.bgmusic_viewpager;
      ViewPager bgmusicViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bgmusicViewpager == null) {
        break missingId;
      }

      id = R.id.line_v;
      // lineV is typed as plain View, so any view class under line_v satisfies this lookup; only
      // its absence fails.
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new RoomBgMusicDialogBinding((ConstraintLayout) rootView, bgmusicIndicator,
          bgmusicUpload, bgmusicViewpager, lineV);
    }
    // getResourceName turns the numeric id back into a readable 'package:id/name' string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
