/*
 * Binds the layout_recent_contact_header layout, whose ConstraintLayout root holds an arrow image,
 * two RecyclerViews and a title text. inflate builds the tree and passes it to bind. bind looks
 * the four children up by id in order and builds the binding only when all are present. A missing
 * one aborts with its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

/**
 * UI 视图绑定类
 */
public final class RecentContactHeaderBinding {
    public final ConstraintLayout rootView;
    public final android.widget.ImageView arrowImage;
    public final RecyclerView recyclerView;
    /**
     * Separate from recyclerView; each is found by its own id, so both must exist in the layout.
     */
    public final RecyclerView retractRecyclerView;
    public final TextView titleText;

    public RecentContactHeaderBinding(
            ConstraintLayout rootView,
            android.widget.ImageView arrowImage,
            RecyclerView recyclerView,
            RecyclerView retractRecyclerView,
            TextView titleText) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.recyclerView = recyclerView;
        this.retractRecyclerView = retractRecyclerView;
        this.titleText = titleText;
    }

    /**
     * Example: arrow_iv and recycler_view are found but retract_rv is absent. Then id stands at
     * R.id.retract_rv, the tv_title lookup is skipped, and the exception names retract_rv.
     */
    public static RecentContactHeaderBinding bind(View view) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.arrow_iv;
        ImageView arrowImage = ViewBindings.findChildViewById(view, R.id.arrow_iv);
        if (arrowImage != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.retract_rv;
                RecyclerView retractRecyclerView = ViewBindings.findChildViewById(view, R.id.retract_rv);
                if (retractRecyclerView != null) {
                    id = R.id.tv_title;
                    TextView titleText = ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (titleText != null) {
                        return new RecentContactHeaderBinding((ConstraintLayout) view, arrowImage, recyclerView,
                                retractRecyclerView, titleText);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecentContactHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches. When attachToParent is true, the root is added to parent here,
     * so parent must be non-null, and bind still receives the inflated root.
     */
    public static RecentContactHeaderBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_recent_contact_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
