/*
 * Builds a holder of typed references to the views of the fragment_recommend_trend layout. inflate
 * turns the layout resource into a view tree, attaches it to a parent only when asked, and passes
 * it to bind. bind checks seven children one after another and stops at the first one that is
 * absent. It then either returns the holder with the root cast to ConstraintLayout or throws
 * naming that child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.ChildFinder;

public final class FragmentRecommendTrendBinding {

    public final ConstraintLayout root;
    public final EmptyView emptyView;
    public final FrameLayout frameLayout;
    public final LinearLayout topicListCl;
    public final AppBarLayout trendAppBarAbl;
    public final CoordinatorLayout trendCl;
    public final PullRefreshLayout trendPullRefresh;
    public final RecyclerView trendTopicRv;

    public FragmentRecommendTrendBinding(
            ConstraintLayout root,
            EmptyView emptyView,
            FrameLayout frameLayout,
            LinearLayout topicListCl,
            AppBarLayout trendAppBarAbl,
            CoordinatorLayout trendCl,
            PullRefreshLayout trendPullRefresh,
            RecyclerView trendTopicRv
    ) {
        this.root = root;
        this.emptyView = emptyView;
        this.frameLayout = frameLayout;
        this.topicListCl = topicListCl;
        this.trendAppBarAbl = trendAppBarAbl;
        this.trendCl = trendCl;
        this.trendPullRefresh = trendPullRefresh;
        this.trendTopicRv = trendTopicRv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentRecommendTrendBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the new tree gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentRecommendTrendBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_recommend_trend, parent, false);
        // Adding by hand after inflating with false keeps the returned view the layout's own root,
        // which bind casts; with true the inflater would return the parent instead. parent must be
        // non-null on this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRecommendTrendBinding bind(View rootView) {
        int id;
        // Each step stores the next ID in id before its lookup. If empty_view and frame_layout are
        // found but topic_list_cl is null, control drops to the break with id equal to
        // topic_list_cl, and the message names it.
        missingId:
        {
            id = R.id.empty_view;
            EmptyView emptyView = (EmptyView) ChildFinder.findChild(rootView, R.id.empty_view);
            if (emptyView != null) {
                id = R.id.frame_layout;
                FrameLayout frameLayout = (FrameLayout) ChildFinder.findChild(rootView, R.id.frame_layout);
                if (frameLayout != null) {
                    id = R.id.topic_list_cl;
                    LinearLayout topicListCl = (LinearLayout) ChildFinder.findChild(rootView, R.id.topic_list_cl);
                    if (topicListCl != null) {
                        id = R.id.trend_app_bar_abl;
                        AppBarLayout trendAppBarAbl = (AppBarLayout) ChildFinder.findChild(rootView, R.id.trend_app_bar_abl);
                        if (trendAppBarAbl != null) {
                            id = R.id.trend_cl;
                            CoordinatorLayout trendCl = (CoordinatorLayout) ChildFinder.findChild(rootView, R.id.trend_cl);
                            if (trendCl != null) {
                                id = R.id.trend_pull_refresh;
                                PullRefreshLayout trendPullRefresh = (PullRefreshLayout) ChildFinder.findChild(rootView, R.id.trend_pull_refresh);
                                if (trendPullRefresh != null) {
                                    id = R.id.trendTopicRv;
                                    RecyclerView trendTopicRv = (RecyclerView) ChildFinder.findChild(rootView, R.id.trendTopicRv);
                                    if (trendTopicRv != null) {
                                        // Every lookup above succeeded. The root is cast here, so
                                        // a root that is not a ConstraintLayout throws
                                        // ClassCastException instead of the missing-view error.
                                        return new FragmentRecommendTrendBinding((ConstraintLayout) rootView, emptyView, frameLayout,
                                                topicListCl, trendAppBarAbl, trendCl, trendPullRefresh, trendTopicRv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/entry name, so the error identifies the ID
        // by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
