/*
 * Looks up the eight child views of the fragment_home layout and keeps them as final fields beside
 * the root ConstraintLayout. bind checks each id in a fixed order and stops at the first missing
 * view, throwing an exception that names that view's resource. inflate builds the layout, adds it
 * to the parent only when asked, then passes it to bind. A caller therefore gets every view or an
 * exception, never a binding with some fields unset. Each found view is cast to its field's type,
 * so a view of another class under the same id throws ClassCastException.
 */
package cn.lannenia.peanut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ChildFinder;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.BottomTabImageView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.NoScrollViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View references for fragment_home.
 */
public final class FragmentHomeBinding {

    /**
     * Bound from the bg_iv id.
     */
    public final BottomTabImageView backgroundImage;

    public final EmptyView emptyView;

    public final MagicIndicator homeTabIndicator;

    public final NoScrollViewPager homeViewPager;

    /**
     * Bound from the homeMakeFriendEnterImg id.
     */
    public final ImageView makeFriendEnterImage;

    public final ImageView searchImage;

    /**
     * Held as a plain View, so its lookup below needs no cast.
     */
    public final View statusBarView;

    /**
     * Bound from the fl_top_view id.
     */
    public final FrameLayout topViewContainer;

    public final ConstraintLayout root;

    public FragmentHomeBinding(ConstraintLayout rootView, BottomTabImageView backgroundImage, EmptyView emptyView, MagicIndicator homeTabIndicator, NoScrollViewPager homeViewPager, ImageView makeFriendEnterImage, ImageView searchImage, View statusBarView, FrameLayout topViewContainer) {
        this.root = rootView;
        this.backgroundImage = backgroundImage;
        this.emptyView = emptyView;
        this.homeTabIndicator = homeTabIndicator;
        this.homeViewPager = homeViewPager;
        this.makeFriendEnterImage = makeFriendEnterImage;
        this.searchImage = searchImage;
        this.statusBarView = statusBarView;
        this.topViewContainer = topViewContainer;
    }

    public static FragmentHomeBinding bind(View rootView) {
        // i is set to each id just before its lookup, so when any check fails it still holds the
        // id of the missing view for the error message.
        int i = R.id.bg_iv;
        BottomTabImageView backgroundImage = (BottomTabImageView)ChildFinder.findChildById(rootView, R.id.bg_iv);
        if (backgroundImage != null) {
            i = R.id.emptyView;
            EmptyView emptyView = (EmptyView)ChildFinder.findChildById(rootView, R.id.emptyView);
            if (emptyView != null) {
                i = R.id.home_tab_indicator;
                MagicIndicator homeTabIndicator = (MagicIndicator)ChildFinder.findChildById(rootView, R.id.home_tab_indicator);
                if (homeTabIndicator != null) {
                    i = R.id.home_view_pager;
                    NoScrollViewPager homeViewPager = (NoScrollViewPager)ChildFinder.findChildById(rootView, R.id.home_view_pager);
                    if (homeViewPager != null) {
                        i = R.id.homeMakeFriendEnterImg;
                        ImageView makeFriendEnterImage = (ImageView)ChildFinder.findChildById(rootView, R.id.homeMakeFriendEnterImg);
                        if (makeFriendEnterImage != null) {
                            i = R.id.home_search_iv;
                            ImageView searchImage = (ImageView)ChildFinder.findChildById(rootView, R.id.home_search_iv);
                            if (searchImage != null) {
                                i = R.id.view_status_bar;
                                View statusBarView = ChildFinder.findChildById(rootView, R.id.view_status_bar);
                                if (statusBarView != null) {
                                    i = R.id.fl_top_view;
                                    FrameLayout topViewContainer = (FrameLayout)ChildFinder.findChildById(rootView, R.id.fl_top_view);
                                    // The last lookup; rootView itself is cast to ConstraintLayout
                                    // only once every child has been found.
                                    if (topViewContainer != null)
                                        return new FragmentHomeBinding((ConstraintLayout)rootView, backgroundImage, emptyView, homeTabIndicator, homeViewPager, makeFriendEnterImage, searchImage, statusBarView, topViewContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        // The message carries the full resource name of the first missing view, for example the
        // name of bg_iv when the background image is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; the view is added
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is the layout's outermost view.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
