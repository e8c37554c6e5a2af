/*
 * Binds the trend-list fragment layout, whose root is a pull-to-refresh container holding a
 * RecyclerView. bind casts the root directly, looks up only rv_list by id, and throws a
 * NullPointerException with its resource name if the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

public final class FragmentTrendListBinding {
    public final PullRefreshLayout root;

    /**
     * Refers to the same object as root, because both are filled from the same cast of rootView.
     */
    public final PullRefreshLayout refreshLayout;

    public final RecyclerView rvList;

    public FragmentTrendListBinding(PullRefreshLayout root,
            PullRefreshLayout refreshLayout, RecyclerView rvList) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    public PullRefreshLayout getRoot() {
        return root;
    }

    public static FragmentTrendListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTrendListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation. When attachToParent is true, the addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_trend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTrendListBinding bind(View rootView) {
        // No id lookup or null check is done for the refresh layout. A root of any other type
        // fails here with a ClassCastException before rv_list is searched.
        PullRefreshLayout refreshLayout = (PullRefreshLayout) rootView;

        int id = R.id.rv_list;
        RecyclerView rvList = (RecyclerView) ChildFinder.find(rootView, id);
        if (rvList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is passed twice, once as root and once as refreshLayout.
        return new FragmentTrendListBinding((PullRefreshLayout) rootView, refreshLayout, rvList);
    }
}
