/*
 * Binds the fragment_comm_guard_list layout, whose root is a PullRefreshLayout that contains a
 * single RecyclerView. inflate builds the layout and hands its root to bind. bind casts the root
 * first and then requires the list child, throwing with that id's resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

public final class CommGuardListBinding {
  @NonNull
  public final PullRefreshLayout root;

  /**
   * This is the same object as root, because bind passes the one cast root view for both fields.
   */
  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public CommGuardListBinding(@NonNull PullRefreshLayout root,
      @NonNull PullRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public PullRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommGuardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommGuardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The new root is attached manually below, so this
    // call returns the root itself.
    View root = inflater.inflate(R.layout.fragment_comm_guard_list, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommGuardListBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    PullRefreshLayout root = (PullRefreshLayout) rootView;

    // The cast above runs before any lookup, so a root of another type throws ClassCastException
    // before the list is searched at all.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CommGuardListBinding((PullRefreshLayout) rootView, root, recyclerView);
    }
    // This is reached only when rv_list is absent, since it is the single lookup, so the message
    // always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
