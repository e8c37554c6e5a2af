/*
 * Binds the sing-pick-list dialog layout to fields for its loading view, PullRefreshLayout, list,
 * title bar, mode toggle, background image and title. inflate creates the tree and delegates to
 * bind. bind looks up each child by id, and for root it reuses the tree's root view instead of
 * searching. As a result, rootView and root refer to the same ConstraintLayout in any binding that
 * bind returns, and getRoot gives that view to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;

public final class DialogSingPickListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  /**
   * This is the same object as rootView when the binding comes from bind. A direct constructor
   * call may pass a different layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView toggleSingMode;

  @NonNull
  public final ImageView topBgIv;

  @NonNull
  public final TextView tvTitle;

  public DialogSingPickListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvList, @NonNull LinearLayout titleBar,
      @NonNull TextView toggleSingMode, @NonNull ImageView topBgIv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.root = root;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.toggleSingMode = toggleSingMode;
    this.topBgIv = topBgIv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingPickListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingPickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout's root. The parent, when
    // given, supplies only layout params.
    View root = inflater.inflate(R.layout.dialog_sing_pick_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingPickListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // root is taken from rootView directly rather than looked up by id. Because this cast runs
      // before the remaining lookups, a root that is not a ConstraintLayout throws
      // ClassCastException even when rv_list or a later child is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toggle_sing_mode;
      TextView toggleSingMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleSingMode == null) {
        break missingId;
      }

      id = R.id.top_bg_iv;
      ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts give the same object that root already
      // holds.
      return new DialogSingPickListBinding((ConstraintLayout) rootView, loadView, pullRefresh,
          root, rvList, titleBar, toggleSingMode, topBgIv, tvTitle);
    }
    // id holds the last attempted id, which is the first one that was not found. So if both
    // title_bar and tv_title are absent, title_bar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
