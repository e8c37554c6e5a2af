/*
 * Wraps the tree inflated from button_sud_push, whose root must be a LinearLayout, and exposes
 * that one root under two fields, rootView and container. Both inflate overloads end in bind,
 * which does no child lookups and only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;

public final class ButtonSudPushBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  public ButtonSudPushBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSudPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSudPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached because LayoutInflater returns the parent rather than the new
    // view when asked to attach, and bind needs the layout's own root; passing parent still gives
    // the root layout params from it. An attach request requires a non-null parent.
    View root = inflater.inflate(R.layout.button_sud_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSudPushBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; otherwise rootView and container
    // hold the same object.
    LinearLayout container = (LinearLayout) rootView;

    return new ButtonSudPushBinding((LinearLayout) rootView, container);
  }
}
