/*
 * Holds typed references to fragment_qchat_home's banner, banner container, extra container, entry
 * block and pull-to-refresh layout. bind finds each view through ChildFinder in a nested chain and
 * casts it. It returns only when all five are found, and otherwise throws naming the id in i. The
 * constructor wraps the raw entry_view layout into an EntryViewBinding, so callers reach that
 * block through its own small binding. inflate builds the layout unattached and optionally adds it
 * to the parent before binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ChildFinder;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import com.lannenia.base.view.banner.Banner;

/**
 * View references for fragment_qchat_home.
 */
public final class FragmentQchatHomeBinding {

    public final Banner banner;

    public final ConstraintLayout bannerRootLayout;

    public final LinearLayout containerExtraLayout;

    /**
     * Wraps the entry_view layout; its root is the ConstraintLayout found by bind.
     */
    public final EntryViewBinding entryViewBinding;

    public final PullRefreshLayout pullRefreshLayout;

    /**
     * The cast fragment root, returned by getRoot.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Public, and takes the entry block as a raw ConstraintLayout that is wrapped here rather than
     * by the caller.
     */
    public FragmentQchatHomeBinding(ConstraintLayout rootView, Banner banner, ConstraintLayout bannerRootLayout, LinearLayout containerExtraLayout, ConstraintLayout entryViewBinding, PullRefreshLayout pullRefreshLayout) {
        this.rootLayout = rootView;
        this.banner = banner;
        this.bannerRootLayout = bannerRootLayout;
        this.containerExtraLayout = containerExtraLayout;
        this.entryViewBinding = new EntryViewBinding(entryViewBinding);
        this.pullRefreshLayout = pullRefreshLayout;
    }

    public static FragmentQchatHomeBinding bind(View rootView) {
        // i starts at the first id and is advanced before each lookup.
        int i = R.id.banner;
        // The cast runs on the lookup result; a null result casts fine and is caught by the check
        // below.
        Banner banner = (Banner)ChildFinder.findChildById(rootView, R.id.banner);
        if (banner != null) {
            i = R.id.banner_root;
            ConstraintLayout bannerRootLayout = (ConstraintLayout)ChildFinder.findChildById(rootView, R.id.banner_root);
            if (bannerRootLayout != null) {
                i = R.id.container_extra_view;
                LinearLayout containerExtraLayout = (LinearLayout)ChildFinder.findChildById(rootView, R.id.container_extra_view);
                if (containerExtraLayout != null) {
                    i = R.id.entry_view;
                    ConstraintLayout entryViewBinding = (ConstraintLayout)ChildFinder.findChildById(rootView, R.id.entry_view);
                    if (entryViewBinding != null) {
                        i = R.id.pull_refresh_view;
                        PullRefreshLayout pullRefreshLayout = (PullRefreshLayout)ChildFinder.findChildById(rootView, R.id.pull_refresh_view);
                        // The single success path; every earlier miss falls through to the throw.
                        if (pullRefreshLayout != null)
                            return new FragmentQchatHomeBinding((ConstraintLayout)rootView, banner, bannerRootLayout, containerExtraLayout, entryViewBinding, pullRefreshLayout);
                    }
                }
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentQchatHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentQchatHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the parent's layout params while leaving attachment to the next
        // line.
        View root = inflater.inflate(R.layout.fragment_qchat_home, parent, false);
        // Adds the root only when asked, after inflation and before binding.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * The secondary entry block (entry_view); its children are the entry images.
     */
    public static final class EntryViewBinding {

        /**
         * The entry_view layout itself; its children are read through it.
         */
        public final ConstraintLayout root;

        EntryViewBinding(ConstraintLayout root) {
            this.root = root;
        }

        public ConstraintLayout getRoot() {
            return this.root;
        }
    }
}
