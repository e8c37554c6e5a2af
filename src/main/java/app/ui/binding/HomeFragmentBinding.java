/*
 * Binds the nine required child views of the fragment_home layout, from the background tab image
 * to the status bar view, into final fields of one object. bind searches the given root for each
 * id in sequence and gives up at the first one missing, throwing with that id's resource name.
 * inflate creates the view tree from fragment_home, optionally adds it to a parent, and passes it
 * to bind. Holders of the result read the views straight from the public fields, and getRoot
 * returns the ConstraintLayout that wraps them all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.BottomTabImageView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * UI 视图绑定类
 */
public final class HomeFragmentBinding {
    /**
     * Same object as the view passed to bind, cast to ConstraintLayout when the binding is built.
     */
    public final ConstraintLayout rootView;
    public final BottomTabImageView backgroundImage;
    public final EmptyView emptyView;
    public final FrameLayout topViewContainer;
    public final ConstraintLayout headerLayout;
    public final android.widget.ImageView makeFriendEnterImage;
    public final android.widget.ImageView searchImage;
    public final MagicIndicator tabIndicator;
    public final NoScrollViewPager viewPager;
    /**
     * Typed only as View, so any view class carrying the view_status_bar id satisfies the lookup.
     */
    public final View statusBarView;

    /**
     * Assigns each argument unchanged. Nothing here checks for null, so only instances built by
     * bind are known to be complete.
     */
    public HomeFragmentBinding(
            ConstraintLayout rootView,
            BottomTabImageView backgroundImage,
            EmptyView emptyView,
            FrameLayout topViewContainer,
            ConstraintLayout headerLayout,
            android.widget.ImageView makeFriendEnterImage,
            android.widget.ImageView searchImage,
            MagicIndicator tabIndicator,
            NoScrollViewPager viewPager,
            View statusBarView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.emptyView = emptyView;
        this.topViewContainer = topViewContainer;
        this.headerLayout = headerLayout;
        this.makeFriendEnterImage = makeFriendEnterImage;
        this.searchImage = searchImage;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
        this.statusBarView = statusBarView;
    }

    /**
     * The nine lookups nest one inside the other in the order of the fields. Each typed local,
     * such as BottomTabImageView, casts the found view. A view with the right id but another class
     * therefore raises ClassCastException instead of the missing-view error.
     */
    public static HomeFragmentBinding bind(View view) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.bg_iv;
        BottomTabImageView backgroundImage = ViewBindings.findChildViewById(view, R.id.bg_iv);
        if (backgroundImage != null) {
            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(view, R.id.emptyView);
            if (emptyView != null) {
                id = R.id.fl_top_view;
                FrameLayout topViewContainer = ViewBindings.findChildViewById(view, R.id.fl_top_view);
                if (topViewContainer != null) {
                    id = R.id.home_header_cl;
                    ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, R.id.home_header_cl);
                    if (headerLayout != null) {
                        id = R.id.homeMakeFriendEnterImg;
                        ImageView makeFriendEnterImage = ViewBindings.findChildViewById(view, R.id.homeMakeFriendEnterImg);
                        if (makeFriendEnterImage != null) {
                            id = R.id.home_search_iv;
                            ImageView searchImage = ViewBindings.findChildViewById(view, R.id.home_search_iv);
                            if (searchImage != null) {
                                id = R.id.home_tab_indicator;
                                MagicIndicator tabIndicator = ViewBindings.findChildViewById(view, R.id.home_tab_indicator);
                                if (tabIndicator != null) {
                                    id = R.id.home_view_pager;
                                    NoScrollViewPager viewPager = ViewBindings.findChildViewById(view, R.id.home_view_pager);
                                    if (viewPager != null) {
                                        // This is the last required view; once all nine are found,
                                        // the method returns and never reaches the throw below.
                                        id = R.id.view_status_bar;
                                        View statusBarView = ViewBindings.findChildViewById(view, R.id.view_status_bar);
                                        if (statusBarView != null) {
                                            return new HomeFragmentBinding((ConstraintLayout) view,
                                                    backgroundImage, emptyView, topViewContainer, headerLayout,
                                                    makeFriendEnterImage, searchImage, tabIndicator, viewPager,
                                                    statusBarView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if home_search_iv is absent, id was last set to R.id.home_search_iv. The
        // message names that resource, and the three later lookups are skipped.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HomeFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, which leaves the root without container
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    public static HomeFragmentBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is false, so the inflater returns the layout
        // root. The view is added to parent afterwards only if requested, and bind always gets the
        // inflated root. attachToParent true requires a non-null parent.
        View view = layoutInflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same instance held in the rootView field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
