/*
 * Binds the activity_share_user_list layout to a MagicIndicator, a ViewPager and a nested
 * TitleBarBinding built from the view at title_bar_cl. inflate creates the tree and hands the root
 * to bind. bind finds the three required IDs in order and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ShareUserListBinding {
    public final ConstraintLayout root;
    public final MagicIndicator indicator;
    public final TitleBarBinding titleBarCl;
    public final ViewPager viewPager;

    public ShareUserListBinding(ConstraintLayout root, MagicIndicator indicator, TitleBarBinding titleBarCl, ViewPager viewPager) {
        this.root = root;
        this.indicator = indicator;
        this.titleBarCl = titleBarCl;
        this.viewPager = viewPager;
    }

    public static ShareUserListBinding bind(View view) {
        // missingId is set before the indicator and title bar lookups, but for view_pager only
        // after its lookup fails. Either way the message names the right ID.
        int missingId = R.id.indicator;
        MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
        if (indicator != null) {
            missingId = R.id.title_bar_cl;
            View titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar_cl);
            if (titleBarView != null) {
                // The nested bind runs before the view_pager search, so any exception it throws
                // surfaces first.
                TitleBarBinding titleBarCl = TitleBarBinding.bind(titleBarView);
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                if (viewPager != null) {
                    // The root cast requires view to be a ConstraintLayout.
                    return new ShareUserListBinding((ConstraintLayout) view, indicator, titleBarCl, viewPager);
                }
                // Reached only when view_pager was not found. Setting missingId here, after the
                // search, gives the same error as setting it beforehand.
                missingId = R.id.view_pager;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ShareUserListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ShareUserListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the layout root as the return value. addView below attaches it only when
        // asked, and needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_share_user_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
