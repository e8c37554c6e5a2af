/*
 * Binds the PK prop record screen layout: a close image, a loading view, a pull-to-refresh
 * container and a RecyclerView under a ConstraintLayout root. inflate creates the layout
 * unattached by default and passes it to bind. bind resolves the four children by id in order. It
 * returns a fully populated binding or throws a NullPointerException naming the first id that
 * could not be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;

/**
 * All fields are public and final. A binding is tied to the one view tree it was built from and
 * must be rebuilt for a new tree.
 */
public final class PkPropRecordBinding {
    public final ConstraintLayout root;

    public final ImageView closeIv;

    public final LoadingView loadView;

    public final PullRefreshLayout pullRefresh;

    public final RecyclerView rvList;

    /**
     * The constructor trusts its arguments. Only bind checks that each view exists, so direct
     * construction may leave nulls in the fields.
     */
    public PkPropRecordBinding(ConstraintLayout root, ImageView closeIv, LoadingView loadView,
            PullRefreshLayout pullRefresh, RecyclerView rvList) {
        this.root = root;
        this.closeIv = closeIv;
        this.loadView = loadView;
        this.pullRefresh = pullRefresh;
        this.rvList = rvList;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PkPropRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkPropRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached. When attachToParent is true, the parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_pk_prop_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkPropRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, so a break leaves id on the view that was
        // missing.
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.load_view;
            LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.pull_refresh;
            PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullRefresh == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // The unchecked cast requires the root element of the layout to be a ConstraintLayout.
            return new PkPropRecordBinding((ConstraintLayout) rootView, closeIv, loadView, pullRefresh, rvList);
        }
        // Reached only through a break. For example, if load_view is absent, the message names
        // that id and the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
