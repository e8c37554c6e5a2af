/*
 * Holds typed references to the views of the operator_room_record_dialog layout under a
 * ConstraintLayout root. inflate builds the tree from the resource and passes its root to bind.
 * bind runs seven lookups in declaration order, guards each with a null check, and builds the
 * holder only if all succeed. Otherwise the last ID stored names the missing child in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

import app.ui.binding.ChildFinder;

public final class OperatorRoomRecordDialogBinding {

    public final ConstraintLayout root;
    public final TextView closeRoomTxt;
    public final TextView kickTxt;
    /**
     * Plain View with no cast, so a view of any type under lineView is accepted.
     */
    public final View lineView;
    public final PullRefreshLayout pullRefresh;
    public final RecyclerView rvList;
    public final LinearLayout searchTabLl;
    public final TextView titleTxt;

    public OperatorRoomRecordDialogBinding(
            ConstraintLayout root,
            TextView closeRoomTxt,
            TextView kickTxt,
            View lineView,
            PullRefreshLayout pullRefresh,
            RecyclerView rvList,
            LinearLayout searchTabLl,
            TextView titleTxt
    ) {
        this.root = root;
        this.closeRoomTxt = closeRoomTxt;
        this.kickTxt = kickTxt;
        this.lineView = lineView;
        this.pullRefresh = pullRefresh;
        this.rvList = rvList;
        this.searchTabLl = searchTabLl;
        this.titleTxt = titleTxt;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static OperatorRoomRecordDialogBinding inflate(LayoutInflater inflater) {
        // Creates the tree with no parent, so no parent layout parameters are applied and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    public static OperatorRoomRecordDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attach is always false here, so the inflater returns the layout root rather than the
        // parent; the manual addView below then needs a non-null parent.
        View root = inflater.inflate(R.layout.operator_room_record_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OperatorRoomRecordDialogBinding bind(View rootView) {
        int id;
        // Chained ifs inside a labeled block: the first null result skips every later lookup and
        // reaches the break, leaving id at that view's ID.
        missingId:
        {
            id = R.id.closeRoomTxt;
            TextView closeRoomTxt = (TextView) ChildFinder.findChild(rootView, R.id.closeRoomTxt);
            if (closeRoomTxt != null) {
                id = R.id.kickTxt;
                TextView kickTxt = (TextView) ChildFinder.findChild(rootView, R.id.kickTxt);
                if (kickTxt != null) {
                    id = R.id.lineView;
                    View lineView = ChildFinder.findChild(rootView, R.id.lineView);
                    if (lineView != null) {
                        id = R.id.pull_refresh;
                        PullRefreshLayout pullRefresh = (PullRefreshLayout) ChildFinder.findChild(rootView, R.id.pull_refresh);
                        if (pullRefresh != null) {
                            // If closeRoomTxt, kickTxt, lineView and pull_refresh are present but
                            // rv_list is not, the error reports rv_list and the remaining two
                            // lookups never run.
                            id = R.id.rv_list;
                            RecyclerView rvList = (RecyclerView) ChildFinder.findChild(rootView, R.id.rv_list);
                            if (rvList != null) {
                                id = R.id.searchTabLl;
                                LinearLayout searchTabLl = (LinearLayout) ChildFinder.findChild(rootView, R.id.searchTabLl);
                                if (searchTabLl != null) {
                                    id = R.id.titleTxt;
                                    TextView titleTxt = (TextView) ChildFinder.findChild(rootView, R.id.titleTxt);
                                    if (titleTxt != null) {
                                        return new OperatorRoomRecordDialogBinding((ConstraintLayout) rootView, closeRoomTxt,
                                                kickTxt, lineView, pullRefresh, rvList, searchTabLl, titleTxt);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
