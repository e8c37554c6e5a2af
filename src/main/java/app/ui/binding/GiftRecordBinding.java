/*
 * Binds the dialog_gift_run_water layout: a ConstraintLayout root holding title and hint text
 * views, an EmptyView, a PullRefreshLayout and a RecyclerView. inflate creates the view tree and
 * delegates to bind. bind looks up the five children in a fixed order and stops at the first
 * absent one, reporting its resource name. Only a complete set produces a binding, so every field
 * of an instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;

public final class GiftRecordBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public GiftRecordBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull TextView hintText, @NonNull PullRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.hintText = hintText;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. The root is attached below instead, so this returns
    // the inflated root.
    View root = inflater.inflate(R.layout.dialog_gift_run_water, parent, false);
    // attachToParent may be true only with a non-null parent, which addView is called on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in constructor argument order. A layout missing several of these views
      // reports only the earliest one.
      id = R.id.gardaNorEmptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.gardaNorHintTxt;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.gardaNorRefresh;
      // The refresh layout and the list are each searched for under the root independently. The
      // binding does not check how they are nested.
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.gardaNorRv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.gardaNorTitleTxt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast here, after all five lookups succeed. A root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new GiftRecordBinding((ConstraintLayout) rootView, emptyView, hintText, refreshLayout,
          recyclerView, titleText);
    }
    // Suppose every view except gardaNorRv exists. Then id was last set to gardaNorRv, so the
    // message carries its resource name, and the title lookup after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
