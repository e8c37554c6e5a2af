/*
 * Wraps the views of the fragment_home_recommend layout in one object of typed, final references
 * so callers reach them without repeated lookups. inflate builds the view tree and hands its root
 * to bind. bind resolves each child by id and either returns a fully populated binding or throws
 * before any binding exists. Every reference is set once in the constructor and never changes, so
 * a binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;

import com.google.android.material.appbar.AppBarLayout;
import com.lannenia.base.view.banner.Banner;

import app.ui.binding.ChildFinder;

public final class FragmentHomeRecommendBinding {

    public final AppBarLayout appBarLayout;

    public final Banner homeBanner;

    public final LinearLayout homeRecommendEnterLl;

    public final EmptyView recommendEmptyView;

    public final RecyclerView recommendHotRoomRv;

    public final PullRefreshLayout recommendPullRefresh;

    public final ImageView recommendTitleTxt;

    public final ConstraintLayout root;

    /**
     * Stores the given views as they are, with no null or type checks; bind is the path that
     * guarantees every argument was found, so code calling this directly takes on that duty.
     */
    public FragmentHomeRecommendBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, Banner homeBanner, LinearLayout homeRecommendEnterLl, EmptyView recommendEmptyView, RecyclerView recommendHotRoomRv, PullRefreshLayout recommendPullRefresh, ImageView recommendTitleTxt) {
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.homeBanner = homeBanner;
        this.homeRecommendEnterLl = homeRecommendEnterLl;
        this.recommendEmptyView = recommendEmptyView;
        this.recommendHotRoomRv = recommendHotRoomRv;
        this.recommendPullRefresh = recommendPullRefresh;
        this.recommendTitleTxt = recommendTitleTxt;
    }

    /**
     * Looks up seven children in a fixed order, each nested inside the previous non-null check, so
     * the first missing view stops the search and later ones are never looked up.
     */
    public static FragmentHomeRecommendBinding bind(View rootView) {
        // The id is written before each lookup so that, when the nesting falls through, it names
        // exactly the lookup that returned null; for example if home_banner is absent, i still
        // holds R.id.home_banner when the exception is built.
        int i = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout)ChildFinder.findChildById(rootView, R.id.app_bar_layout);
        if (appBarLayout != null) {
            i = R.id.home_banner;
            Banner homeBanner = (Banner)ChildFinder.findChildById(rootView, R.id.home_banner);
            if (homeBanner != null) {
                i = R.id.homeRecommendEnterLl;
                LinearLayout homeRecommendEnterLl = (LinearLayout)ChildFinder.findChildById(rootView, R.id.homeRecommendEnterLl);
                if (homeRecommendEnterLl != null) {
                    i = R.id.recommend_empty_view;
                    EmptyView recommendEmptyView = (EmptyView)ChildFinder.findChildById(rootView, R.id.recommend_empty_view);
                    if (recommendEmptyView != null) {
                        i = R.id.recommend_hot_room_rv;
                        RecyclerView recommendHotRoomRv = (RecyclerView)ChildFinder.findChildById(rootView, R.id.recommend_hot_room_rv);
                        if (recommendHotRoomRv != null) {
                            i = R.id.recommend_pull_refresh;
                            PullRefreshLayout recommendPullRefresh = (PullRefreshLayout)ChildFinder.findChildById(rootView, R.id.recommend_pull_refresh);
                            if (recommendPullRefresh != null) {
                                i = R.id.recommend_title_txt;
                                ImageView recommendTitleTxt = (ImageView)ChildFinder.findChildById(rootView, R.id.recommend_title_txt);
                                // Reaching here requires all seven lookups to be non-null; the
                                // root itself is cast to ConstraintLayout, so a root of any other
                                // type fails with ClassCastException rather than the missing-view
                                // error.
                                if (recommendTitleTxt != null)
                                    return new FragmentHomeRecommendBinding((ConstraintLayout)rootView, appBarLayout, homeBanner, homeRecommendEnterLl, recommendEmptyView, recommendHotRoomRv, recommendPullRefresh, recommendTitleTxt);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentHomeRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, which still lets a non-null parent supply layout
     * parameters; attaching is then done by addView only when asked, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static FragmentHomeRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
