package cn.lannenia.peanut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChildFinder;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

/**
 * View references for fragment_comm_guard_list.
 */
public final class FragmentCommGuardListBinding {

    public final PullRefreshLayout refreshLayout;

    public final RecyclerView rvList;

    public final PullRefreshLayout root;

    public FragmentCommGuardListBinding(PullRefreshLayout rootView, PullRefreshLayout refreshLayout, RecyclerView rvList) {
        this.root = rootView;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    public static FragmentCommGuardListBinding bind(View rootView) {
        int i = R.id.rv_list;
        RecyclerView rvList = (RecyclerView)ChildFinder.findChildById(rootView, R.id.rv_list);
        if (rvList != null) {
            PullRefreshLayout refreshLayout = (PullRefreshLayout)rootView;
            return new FragmentCommGuardListBinding((PullRefreshLayout)rootView, refreshLayout, rvList);
        }
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentCommGuardListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCommGuardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_comm_guard_list, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public PullRefreshLayout getRoot() {
        return this.root;
    }
}
