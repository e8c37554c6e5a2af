/*
 * Binds the views of the layout_guard_list layout to typed final fields, so callers can reach them
 * without their own lookups. inflate builds the view tree from that layout and hands it to bind.
 * bind looks up six required children by id in a fixed order and throws as soon as one is absent,
 * so only a full set of views ever reaches the constructor through it. getRoot returns the
 * outermost view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;

import com.lannenia.base.view.IconButtonTextView;

/**
 * UI 视图绑定类
 */
public final class GuardListBinding {
    /**
     * This is the view given to bind, held as a ConstraintLayout. bind casts it only after all six
     * children are found, so a layout whose root is another type fails with ClassCastException at
     * that point.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout titleLayout;
    public final IconButtonTextView backButton;
    public final LoadingView loadingView;
    public final PullRefreshLayout pullRefreshLayout;
    public final RecyclerView listRecyclerView;
    public final TextView titleText;

    /**
     * Stores the references as given, with no null checks; bind is the path that guarantees every
     * one is present.
     */
    public GuardListBinding(
            ConstraintLayout rootView,
            ConstraintLayout titleLayout,
            IconButtonTextView backButton,
            LoadingView loadingView,
            PullRefreshLayout pullRefreshLayout,
            RecyclerView listRecyclerView,
            TextView titleText) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.backButton = backButton;
        this.loadingView = loadingView;
        this.pullRefreshLayout = pullRefreshLayout;
        this.listRecyclerView = listRecyclerView;
        this.titleText = titleText;
    }

    /**
     * Each lookup runs only if the one before it succeeded, so the first absent id ends the
     * search. For example, if csTitle and ivBack are found but load_view is not, id holds
     * R.id.load_view and the exception names that resource, while pull_refresh, rv_list and
     * tv_title are never looked up.
     */
    public static GuardListBinding bind(View view) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.csTitle;
        ConstraintLayout titleLayout = ViewBindings.findChildViewById(view, R.id.csTitle);
        if (titleLayout != null) {
            id = R.id.ivBack;
            IconButtonTextView backButton = ViewBindings.findChildViewById(view, R.id.ivBack);
            if (backButton != null) {
                id = R.id.load_view;
                LoadingView loadingView = ViewBindings.findChildViewById(view, R.id.load_view);
                if (loadingView != null) {
                    id = R.id.pull_refresh;
                    PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(view, R.id.pull_refresh);
                    if (pullRefreshLayout != null) {
                        id = R.id.rv_list;
                        RecyclerView listRecyclerView = ViewBindings.findChildViewById(view, R.id.rv_list);
                        if (listRecyclerView != null) {
                            id = R.id.tv_title;
                            TextView titleText = ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (titleText != null) {
                                return new GuardListBinding((ConstraintLayout) view, titleLayout, backButton,
                                        loadingView, pullRefreshLayout, listRecyclerView, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the last id tried becomes
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GuardListBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static GuardListBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only for layout params
        // and returns the inflated root, not the parent. Attaching is done by hand below, so bind
        // always receives the layout root. When attachToParent is true, parent must not be null,
        // or addView throws.
        View view = layoutInflater.inflate(R.layout.layout_guard_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
