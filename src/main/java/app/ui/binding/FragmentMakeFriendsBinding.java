/*
 * Wraps fragment_make_friends. inflate builds the tree, optionally adds it to a parent, and hands
 * the root to bind. bind looks up four required children in a fixed order and stops at the first
 * missing one. It stores the children with the ConstraintLayout root in final fields read through
 * getRoot and directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.NoScrollViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View references for fragment_make_friends.
 */
public final class FragmentMakeFriendsBinding {

    public final EmptyView emptyView;

    public final MagicIndicator homeFeedTypeIndicator;

    public final NoScrollViewPager homeListPageVp;

    public final PullRefreshLayout pullRefresh;

    public final ConstraintLayout root;

    /**
     * rootView is stored as root, and the four children follow in the order bind finds them.
     */
    public FragmentMakeFriendsBinding(ConstraintLayout rootView, EmptyView emptyView, MagicIndicator homeFeedTypeIndicator, NoScrollViewPager homeListPageVp, PullRefreshLayout pullRefresh) {
        this.root = rootView;
        this.emptyView = emptyView;
        this.homeFeedTypeIndicator = homeFeedTypeIndicator;
        this.homeListPageVp = homeListPageVp;
        this.pullRefresh = pullRefresh;
    }

    public static FragmentMakeFriendsBinding bind(View rootView) {
        // i is set to each ID just before its lookup, so on failure it names the first missing
        // view. For example, if empty_view and home_feed_type_indicator exist but
        // home_list_page_vp does not, i stops at home_list_page_vp and the message ends in
        // :id/home_list_page_vp.
        int i = R.id.empty_view;
        // Each result is cast, so a view of another type under the ID throws ClassCastException
        // instead of reaching the null check.
        EmptyView emptyView = (EmptyView)ChildFinder.findChildById(rootView, R.id.empty_view);
        if (emptyView != null) {
            i = R.id.home_feed_type_indicator;
            MagicIndicator homeFeedTypeIndicator = (MagicIndicator)ChildFinder.findChildById(rootView, R.id.home_feed_type_indicator);
            if (homeFeedTypeIndicator != null) {
                i = R.id.home_list_page_vp;
                NoScrollViewPager homeListPageVp = (NoScrollViewPager)ChildFinder.findChildById(rootView, R.id.home_list_page_vp);
                if (homeListPageVp != null) {
                    i = R.id.home_pull_refresh;
                    // The pullRefresh field comes from the ID home_pull_refresh.
                    PullRefreshLayout pullRefresh = (PullRefreshLayout)ChildFinder.findChildById(rootView, R.id.home_pull_refresh);
                    if (pullRefresh != null)
                        return new FragmentMakeFriendsBinding((ConstraintLayout)rootView, emptyView, homeFeedTypeIndicator, homeListPageVp, pullRefresh);
                }
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentMakeFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMakeFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached means bind always receives the layout root. attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_make_friends, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
