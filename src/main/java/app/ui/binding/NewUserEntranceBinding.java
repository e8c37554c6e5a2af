/*
 * Binds an already inflated tree, whose root is a FrameLayout, to typed references for a
 * NetImageView, a MotionLayout and a CircleProgressBar. The class has no inflate method, so the
 * caller must inflate the layout first and then call bind. bind looks up the three children in
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.CircleProgressBar;

import app.ui.binding.ChildFinder;

public final class NewUserEntranceBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NetImageView icon;

  @NonNull
  public final MotionLayout newUserEntrance;

  @NonNull
  public final CircleProgressBar pbTime;

  public NewUserEntranceBinding(@NonNull FrameLayout root, @NonNull NetImageView icon,
      @NonNull MotionLayout newUserEntrance, @NonNull CircleProgressBar pbTime) {
    this.root = root;
    this.icon = icon;
    this.newUserEntrance = newUserEntrance;
    this.pbTime = pbTime;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewUserEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon field is looked up under icon_entrance, so this field's name and its id differ.
      id = R.id.icon_entrance;
      NetImageView icon = ChildFinder.findChildById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.new_user_entrance;
      MotionLayout newUserEntrance = ChildFinder.findChildById(rootView, id);
      if (newUserEntrance == null) {
        break missingId;
      }

      id = R.id.pb_time;
      CircleProgressBar pbTime = ChildFinder.findChildById(rootView, id);
      if (pbTime == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type throws ClassCastException once
      // all three children were found.
      return new NewUserEntranceBinding((FrameLayout) rootView, icon, newUserEntrance, pbTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
