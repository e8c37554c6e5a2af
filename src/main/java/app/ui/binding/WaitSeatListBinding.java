/*
 * Binds the dialog_wait_seat_list layout, keeping its root and seven required child views in final
 * fields. inflate creates the tree with an explicit parent and attach flag, then hands the root to
 * bind. bind checks each id in order and returns a populated instance. If a view is absent it
 * throws, naming the first id it could not find.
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

/**
 * 等待列表
 */
public final class WaitSeatListBinding {
  /**
   * The layout root, distinct from csContent, which is a child ConstraintLayout found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitCount;

  /**
   * Assigns all references unchecked; bind is what ensures each one was present.
   */
  public WaitSeatListBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout csContent, @NonNull EmptyView emptyView,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList,
      @NonNull TextView tvAction, @NonNull TextView tvTitle, @NonNull TextView tvWaitCount) {
    this.root = root;
    this.csContent = csContent;
    this.emptyView = emptyView;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
    this.tvWaitCount = tvWaitCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument form is defined here, so callers always pass a parent (possibly null)
   * and the attach flag explicitly.
   */
  @NonNull
  public static WaitSeatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's top view; the parent, when given,
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_wait_seat_list, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitSeatListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps out of this block with id set to the absent view's id. Since the checks
    // run from csContent to tv_wait_count, only the first absent one is reported.
    missingId: {
      id = R.id.csContent;
      ConstraintLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wait_count;
      TextView tvWaitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitCount == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast requires a ConstraintLayout root.
      return new WaitSeatListBinding((ConstraintLayout) rootView, csContent, emptyView,
          pullRefresh, rvList, tvAction, tvTitle, tvWaitCount);
    }
    // getResourceName turns the failing id into its resource name so the exception message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
