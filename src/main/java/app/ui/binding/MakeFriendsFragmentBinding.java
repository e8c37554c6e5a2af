/*
 * Gives typed access to the fragment_make_friends layout: an empty view, a MagicIndicator, a
 * NoScrollViewPager and a PullRefreshLayout inside a ConstraintLayout root. inflate builds the
 * tree and hands it to bind. bind finds the four children in order and returns a binding, or
 * throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MakeFriendsFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * indicator, pager and pullRefresh come from the ids home_feed_type_indicator, home_list_page_vp
   * and home_pull_refresh, so the field names do not match the ids.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final NoScrollViewPager pager;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  public MakeFriendsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull MagicIndicator indicator,
      @NonNull NoScrollViewPager pager, @NonNull PullRefreshLayout pullRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.indicator = indicator;
    this.pager = pager;
    this.pullRefresh = pullRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only shapes the layout params. Attaching is done by
    // the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_make_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFriendsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Lookups run empty view, indicator, pager, then refresh layout. If both the pager and the
    // refresh layout are absent, only home_list_page_vp is reported.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_feed_type_indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.home_feed_type_indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.home_list_page_vp;
      NoScrollViewPager pager = ViewBindings.findChildViewById(rootView, R.id.home_list_page_vp);
      if (pager == null) {
        break missingId;
      }

      id = R.id.home_pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, R.id.home_pull_refresh);
      if (pullRefresh == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // after all four children were found.
      return new MakeFriendsFragmentBinding((ConstraintLayout) rootView, emptyView, indicator, pager, pullRefresh);
    }
    // Reached only through a break, with id left on the failed lookup. getResourceName expands it
    // to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
