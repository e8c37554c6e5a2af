/*
 * Holds the inflated enter_room_popup_left_float layout. Its FrameLayout root is the only view
 * bound, so bind does no child lookups and only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ixririo.dbeat.R;

public final class EnterRoomPopupLeftFloatBinding {
  public final FrameLayout rootView;

  public final FrameLayout rootLayout;

  public EnterRoomPopupLeftFloatBinding(FrameLayout rootView, FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static EnterRoomPopupLeftFloatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EnterRoomPopupLeftFloatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root that bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.enter_room_popup_left_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnterRoomPopupLeftFloatBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLayout is the same object as rootView. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout rootLayout = (FrameLayout) rootView;

    return new EnterRoomPopupLeftFloatBinding((FrameLayout) rootView, rootLayout);
  }
}
