/*
 * Builds a holder, with final fields, for the root and seven named children of one fragment
 * layout. inflate produces the tree and hands it to bind, which searches for each child in order
 * and returns the holder only when all are found. The first miss is thrown as a
 * NullPointerException carrying that resource's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;

import app.ui.binding.ChildFinder;

// Binds the views of layout fragmeng_trend_detail.
public final class TrendDetailFragmentBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout after all searches succeed.
   */
  public final ConstraintLayout root;

  public final LinearLayout commentLl;

  public final TextView commentPostTxt;

  public final EmptyView emptyView;

  public final LoadingView loadView;

  public final PullRefreshLayout pullRefresh;

  public final RecyclerView rvList;

  public final TextView tvComment;

  /**
   * No validation here; only bind ensures the arguments are non-null.
   */
  public TrendDetailFragmentBinding(ConstraintLayout root,
      LinearLayout commentLl, TextView commentPostTxt,
      EmptyView emptyView, LoadingView loadView,
      PullRefreshLayout pullRefresh, RecyclerView rvList,
      TextView tvComment) {
    this.root = root;
    this.commentLl = commentLl;
    this.commentPostTxt = commentPostTxt;
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.tvComment = tvComment;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static TrendDetailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrendDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually keeps the two steps separate. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragmeng_trend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrendDetailFragmentBinding bind(View rootView) {
    int id;
    // On any null search the code breaks here with id set to that search's id, and the searches
    // after it are skipped.
    missingId: {
      id = R.id.comment_ll;
      LinearLayout commentLl = ChildFinder.find(rootView, id);
      if (commentLl == null) {
        break missingId;
      }

      id = R.id.comment_post_txt;
      TextView commentPostTxt = ChildFinder.find(rootView, id);
      if (commentPostTxt == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ChildFinder.find(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = ChildFinder.find(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ChildFinder.find(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // Searched only after pull_refresh was found, so a missing rv_list is reported only when the
      // views above exist.
      id = R.id.rv_list;
      RecyclerView rvList = ChildFinder.find(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ChildFinder.find(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // A root of a type other than ConstraintLayout throws ClassCastException here rather than
      // the missing-view error.
      return new TrendDetailFragmentBinding((ConstraintLayout) rootView, commentLl, commentPostTxt,
          emptyView, loadView, pullRefresh, rvList, tvComment);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
