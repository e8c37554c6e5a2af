/*
 * Binds the activity_star_user_identity_groups layout to a nested TitleBarBinding, a LoadingView
 * and a RecyclerView under a ConstraintLayout root. inflate creates the layout and passes its root
 * to bind, which looks up include_title_bar, load_view and star_user_identity_groups_list_rv in
 * that order. A missing child ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import tv.TitleBarBinding;
import app.ui.binding.ChildFinder;

public final class StarUserIdentityGroupsBinding {
    public final ConstraintLayout rootView;
    public final LoadingView loadView;
    public final RecyclerView starUserIdentityGroupsListRv;
    /**
     * A nested binding built from the include_title_bar child; that ID differs from the field
     * name.
     */
    public final TitleBarBinding titleBar;

    public StarUserIdentityGroupsBinding(ConstraintLayout constraintLayout, TitleBarBinding titleBarBinding, LoadingView loadingView, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.titleBar = titleBarBinding;
        this.loadView = loadingView;
        this.starUserIdentityGroupsListRv = recyclerView;
    }

    public static StarUserIdentityGroupsBinding bind(View view) {
        // i, i2 and i3 hold the three IDs, and i is overwritten only in the failing branch. For
        // example, with load_view present and the list missing, i becomes i3 and the message names
        // star_user_identity_groups_list_rv.
        int i = R.id.include_title_bar;
        View titleBarView = ChildFinder.find(view, R.id.include_title_bar);
        if (titleBarView != null) {
            // The nested TitleBarBinding is built before load_view is checked.
            TitleBarBinding bind = TitleBarBinding.bind(titleBarView);
            int i2 = R.id.load_view;
            LoadingView loadingView = (LoadingView) ChildFinder.find(view, R.id.load_view);
            if (loadingView != null) {
                int i3 = R.id.star_user_identity_groups_list_rv;
                RecyclerView recyclerView = (RecyclerView) ChildFinder.find(view, R.id.star_user_identity_groups_list_rv);
                if (recyclerView != null) {
                    return new StarUserIdentityGroupsBinding((ConstraintLayout) view, bind, loadingView, recyclerView);
                }
                i = i3;
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static StarUserIdentityGroupsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static StarUserIdentityGroupsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps the returned view the layout's root for bind, and z decides the
        // later addView.
        View inflate = layoutInflater.inflate(R.layout.activity_star_user_identity_groups, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
