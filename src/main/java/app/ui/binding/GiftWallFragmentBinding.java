/*
 * Wraps fragment_gift_wall, whose root is itself a RecyclerView. There are no children to look up,
 * so bind only checks for null and casts the root, exposing it under two field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

public final class GiftWallFragmentBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RecyclerView rootAlias;

  public GiftWallFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftWallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftWallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallFragmentBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    RecyclerView rootAlias_ = (RecyclerView) rootView;
    return new GiftWallFragmentBinding((RecyclerView) rootView, rootAlias_);
  }
}
