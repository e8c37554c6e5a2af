/*
 * Wraps contract_list: inflate builds the tree with no parent and passes it to bind, which looks
 * up four children in turn and builds the binding only when every one exists. The head container
 * is bound through ContractListHeadBinding.bind as soon as it is found, so that nested binding
 * completes before any list view is looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;

/**
 * Views of contract_list (the contract wall, ValneVoFragment): the wall's head (the default contract) over the list
 * views that BaseListFragment2 looks up (pull_refresh, rv_list, load_view).
 */
public final class ContractListBinding {
    public final LinearLayout root;
    public final ContractListHeadBinding headView;
    public final PullRefreshLayout pullRefresh;
    public final RecyclerView rvList;
    public final LoadingView loadView;

    private ContractListBinding(LinearLayout root, ContractListHeadBinding headView, PullRefreshLayout pullRefresh,
                                RecyclerView rvList, LoadingView loadView) {
        this.root = root;
        this.headView = headView;
        this.pullRefresh = pullRefresh;
        this.rvList = rvList;
        this.loadView = loadView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ContractListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.contract_list, (ViewGroup) null, false));
    }

    public static ContractListBinding bind(View rootView) {
        // id always holds the lookup being tried, so when a nested check fails the throw below
        // names that view; with pull_refresh absent it names pull_refresh even though the head was
        // found.
        int id = R.id.contract_head_view;
        View headView = ViewBindings.findChildViewById(rootView, id);
        if (headView != null) {
            // A head lacking one of its own children throws here, with the head binding's fixed
            // message rather than an id name, before pull_refresh is ever checked.
            ContractListHeadBinding head = ContractListHeadBinding.bind(headView);
            id = R.id.pull_refresh;
            PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullRefresh != null) {
                id = R.id.rv_list;
                RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
                if (rvList != null) {
                    id = R.id.load_view;
                    LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
                    if (loadView != null) {
                        return new ContractListBinding((LinearLayout) rootView, head, pullRefresh, rvList, loadView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
