/*
 * Maps the layout_fragment_bg_history layout onto a holder with a RecyclerView and three
 * TextViews. inflate builds the view tree and delegates to bind. bind finds the four children in a
 * fixed order and either returns the holder or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class LayoutFragmentBgHistoryBinding {

    public final ConstraintLayout root;
    public final RecyclerView rvList;
    public final TextView tvAll;
    public final TextView tvDelete;
    public final TextView tvTip;

    public LayoutFragmentBgHistoryBinding(
            ConstraintLayout root,
            RecyclerView rvList,
            TextView tvAll,
            TextView tvDelete,
            TextView tvTip
    ) {
        this.root = root;
        this.rvList = rvList;
        this.tvAll = tvAll;
        this.tvDelete = tvDelete;
        this.tvTip = tvTip;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LayoutFragmentBgHistoryBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the tree is created standalone.
        return inflate(inflater, null, false);
    }

    public static LayoutFragmentBgHistoryBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching so the return value stays the layout root that bind casts; a
        // caller that asks to attach must pass a parent.
        View root = inflater.inflate(R.layout.layout_fragment_bg_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFragmentBgHistoryBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.rv_list;
            // Each lookup result is null-checked before the next one runs. A view under this ID
            // that is not a RecyclerView throws ClassCastException at the cast rather than the
            // missing-view error.
            RecyclerView rvList = (RecyclerView) ChildFinder.findChild(rootView, R.id.rv_list);
            if (rvList != null) {
                id = R.id.tv_all;
                TextView tvAll = (TextView) ChildFinder.findChild(rootView, R.id.tv_all);
                if (tvAll != null) {
                    id = R.id.tv_delete;
                    TextView tvDelete = (TextView) ChildFinder.findChild(rootView, R.id.tv_delete);
                    if (tvDelete != null) {
                        id = R.id.tv_tip;
                        TextView tvTip = (TextView) ChildFinder.findChild(rootView, R.id.tv_tip);
                        if (tvTip != null) {
                            return new LayoutFragmentBgHistoryBinding((ConstraintLayout) rootView, rvList, tvAll,
                                    tvDelete, tvTip);
                        }
                    }
                }
            }
            break missingId;
        }
        // id holds the last ID tried, so if rv_list, tv_all and tv_delete exist but tv_tip does
        // not, the message names tv_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
