/*
 * Provides typed references to the dialog_layout_search_music_stock layout. That layout is a
 * ConstraintLayout root with an EmptyView, a PullRefreshLayout, a RecyclerView, a TextView and an
 * EditText. The inflate overloads create the layout unattached, add it to the parent on request
 * and pass it to bind. bind resolves the five ids in order through ChildFinder and either
 * constructs the binding or throws a NullPointerException naming the first id that returned null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;

import app.ui.binding.ChildFinder;

public final class SearchMusicStockBinding {
    public final ConstraintLayout root;
    public final EmptyView emptyView;
    public final PullRefreshLayout pullRefresh;
    public final RecyclerView rvList;
    public final TextView searchMusicCancelTxt;
    public final EditText searchMusicEdt;

    /**
     * Every parameter has a distinct type apart from the root, so a misplaced argument fails to
     * compile. The order still mirrors the lookup order used in bind.
     */
    public SearchMusicStockBinding(ConstraintLayout root, EmptyView emptyView, PullRefreshLayout pullRefresh,
            RecyclerView rvList, TextView searchMusicCancelTxt, EditText searchMusicEdt) {
        this.root = root;
        this.emptyView = emptyView;
        this.pullRefresh = pullRefresh;
        this.rvList = rvList;
        this.searchMusicCancelTxt = searchMusicCancelTxt;
        this.searchMusicEdt = searchMusicEdt;
    }

    /**
     * The order is empty_view, pull_refresh, rv_list, search_music_cancel_txt, search_music_edt.
     * If rv_list is missing, the two views found before it are dropped and id still holds rv_list,
     * so the message names it. A present view of the wrong class throws ClassCastException at its
     * cast instead.
     */
    public static SearchMusicStockBinding bind(View rootView) {
        int id = R.id.empty_view;
        EmptyView emptyView = (EmptyView) ChildFinder.findChildViewById(rootView, id);
        if (emptyView != null) {
            id = R.id.pull_refresh;
            PullRefreshLayout pullRefresh = (PullRefreshLayout) ChildFinder.findChildViewById(rootView, id);
            if (pullRefresh != null) {
                id = R.id.rv_list;
                RecyclerView rvList = (RecyclerView) ChildFinder.findChildViewById(rootView, id);
                if (rvList != null) {
                    id = R.id.search_music_cancel_txt;
                    TextView searchMusicCancelTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                    if (searchMusicCancelTxt != null) {
                        id = R.id.search_music_edt;
                        EditText searchMusicEdt = (EditText) ChildFinder.findChildViewById(rootView, id);
                        if (searchMusicEdt != null) {
                            // rootView must be a ConstraintLayout; the cast happens only after all
                            // five children are found.
                            return new SearchMusicStockBinding((ConstraintLayout) rootView, emptyView, pullRefresh,
                                    rvList, searchMusicCancelTxt, searchMusicEdt);
                        }
                    }
                }
            }
        }
        // getResourceName renders the failing id as "package:id/name" for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SearchMusicStockBinding inflate(LayoutInflater inflater) {
        // A null parent with no attachment means the inflated root gets no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static SearchMusicStockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so inflate returns the inflated root itself. When attachToParent is
        // true, addView attaches it afterwards, and parent must not be null.
        View root = inflater.inflate(R.layout.dialog_layout_search_music_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
