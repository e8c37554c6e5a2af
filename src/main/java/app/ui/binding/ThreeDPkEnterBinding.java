/*
 * Binds R.layout.voice_room_3d_pk_enter, whose root is a LinearLayout, to typed references for two
 * ImageViews. inflate creates the tree unattached, adds it to the parent when asked, and calls
 * bind. bind looks up welraLixGameListIv and then welraLixGiftIv. If the first is absent, the
 * second is never looked up, and the thrown NullPointerException names the first id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class ThreeDPkEnterBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView welraLixGameListIv;

  @NonNull
  public final ImageView welraLixGiftIv;

  public ThreeDPkEnterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView welraLixGameListIv, @NonNull ImageView welraLixGiftIv) {
    this.root = rootView;
    this.welraLixGameListIv = welraLixGameListIv;
    this.welraLixGiftIv = welraLixGiftIv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThreeDPkEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeDPkEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // returned view is the new root, not the parent.
    View root = inflater.inflate(R.layout.voice_room_3d_pk_enter, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDPkEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welraLixGameListIv;
      ImageView welraLixGameListIv = ChildFinder.findChildById(rootView, id);
      if (welraLixGameListIv == null) {
        break missingId;
      }

      id = R.id.welraLixGiftIv;
      ImageView welraLixGiftIv = ChildFinder.findChildById(rootView, id);
      if (welraLixGiftIv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException for any other root,
      // after both images were found.
      return new ThreeDPkEnterBinding((LinearLayout) rootView, welraLixGameListIv, welraLixGiftIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
