/*
 * Binds the fragment_qchat_home layout to final fields, including a nested binding built from the
 * entry_view child. bind walks six IDs in order (banner, banner_root, container,
 * container_extra_view, entry_view and pull_refresh_view) and throws a NullPointerException naming
 * the first one missing. entry_view is not stored as a view; it is handed to IconStripBinding.bind
 * and the result is kept. The root ConstraintLayout is stored twice, as rootLayout and pageLayout.
 * inflate and inflateAttached inflate the layout and finish in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;

import com.lannenia.base.view.banner.Banner;

public final class QchatHomeFragmentBinding {

    public final ConstraintLayout rootLayout;

    public final Banner banner;

    public final ConstraintLayout bannerRootLayout;

    public final LinearLayout containerLayout;

    public final LinearLayout containerExtraLayout;

    /**
     * Built by IconStripBinding.bind from the entry_view child, so the views under it are reached
     * through this object, not as fields here.
     */
    public final IconStripBinding entryViewBinding;

    /**
     * The root view again, identical to rootLayout.
     */
    public final ConstraintLayout pageLayout;

    public final PullRefreshLayout pullRefreshLayout;

    public QchatHomeFragmentBinding(ConstraintLayout rootLayout, Banner banner, ConstraintLayout bannerRootLayout, LinearLayout containerLayout, LinearLayout containerExtraLayout, IconStripBinding entryViewBinding, ConstraintLayout pageLayout, PullRefreshLayout pullRefreshLayout) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.bannerRootLayout = bannerRootLayout;
        this.containerLayout = containerLayout;
        this.containerExtraLayout = containerExtraLayout;
        this.entryViewBinding = entryViewBinding;
        this.pageLayout = pageLayout;
        this.pullRefreshLayout = pullRefreshLayout;
    }

    public static QchatHomeFragmentBinding bind(View view) {
        // id names the view being looked up, for the error thrown when it is missing
        int id = cn.ixririo.dbeat.R.id.banner;
        Banner banner = (Banner)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.banner);
        if (banner != null) {
            id = cn.ixririo.dbeat.R.id.banner_root;
            ConstraintLayout bannerRootLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.banner_root);
            if (bannerRootLayout != null) {
                id = cn.ixririo.dbeat.R.id.container;
                LinearLayout containerLayout = (LinearLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.container);
                if (containerLayout != null) {
                    id = cn.ixririo.dbeat.R.id.container_extra_view;
                    LinearLayout containerExtraLayout = (LinearLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.container_extra_view);
                    if (containerExtraLayout != null) {
                        id = cn.ixririo.dbeat.R.id.entry_view;
                        // Looked up as a plain View because only IconStripBinding.bind uses it;
                        // the null check here covers entry_view itself only.
                        View entryView = ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.entry_view);
                        if (entryView != null) {
                            IconStripBinding entryViewBinding = IconStripBinding.bind(entryView);
                            // The root cast sits between the entry_view step and the last lookup,
                            // so id still names entry_view at this point. A root that is not a
                            // ConstraintLayout fails here with ClassCastException, not with the
                            // missing-view message.
                            ConstraintLayout pageLayout = (ConstraintLayout)view;
                            id = cn.ixririo.dbeat.R.id.pull_refresh_view;
                            PullRefreshLayout pullRefreshLayout = (PullRefreshLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.pull_refresh_view);
                            if (pullRefreshLayout != null) {
                                return new QchatHomeFragmentBinding((ConstraintLayout)view, banner, bannerRootLayout, containerLayout, containerExtraLayout, entryViewBinding, pageLayout, pullRefreshLayout);
                            }
                        }
                    }
                }
            }
        }

        // For example, if every lookup succeeds up to pull_refresh_view and that one returns null,
        // id was set to pull_refresh_view just before, so the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static QchatHomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters to inflate. It receives the root through addView
     * solely when attachToParent is true, and then it must be non-null.
     */
    public static QchatHomeFragmentBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(cn.ixririo.dbeat.R.layout.fragment_qchat_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
