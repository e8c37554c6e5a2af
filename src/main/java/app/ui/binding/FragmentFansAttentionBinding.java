/*
 * Holds the fans and attention fragment layout, whose one required child is a BannerViewPager.
 * inflate builds the view tree and hands its root to bind, which checks that child before building
 * the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import com.lannenia.base.view.banner.view.BannerViewPager;

public final class FragmentFansAttentionBinding {
    public final BannerViewPager bannerPager;
    public final ConstraintLayout rootView;

    public FragmentFansAttentionBinding(ConstraintLayout rootView, BannerViewPager bannerPager) {
        this.rootView = rootView;
        this.bannerPager = bannerPager;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFansAttentionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFansAttentionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root that bind casts. With
        // attachToParent set to true, the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_fans_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFansAttentionBinding bind(View rootView) {
        // With just one required view there is no ID tracking: a null result throws immediately,
        // naming view_pager.
        BannerViewPager bannerPager = (BannerViewPager) ChildFinder.findChildView(rootView, R.id.view_pager);
        if (bannerPager == null) {
            String missingId = rootView.getResources().getResourceName(R.id.view_pager);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a ConstraintLayout.
        return new FragmentFansAttentionBinding((ConstraintLayout) rootView, bannerPager);
    }
}
