/*
 * Wraps the debug screen's LinearLayout root and four of its children: an edit field, a list, a
 * text view and an included title bar with its own binding. The inflate overloads build the tree
 * from one layout resource and hand its root to bind, which finds each child by ID and fails on
 * the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;

public final class DebugActivityBinding {
    public final LinearLayout rootLayout;

    public final EditText contentEdit;

    public final RecyclerView recyclerView;

    public final TextView targetText;

    public final TitleBarBinding titleBar;

    public DebugActivityBinding(LinearLayout rootLayout, EditText contentEdit, RecyclerView recyclerView,
                         TextView targetText, TitleBarBinding titleBar) {
        this.rootLayout = rootLayout;
        this.contentEdit = contentEdit;
        this.recyclerView = recyclerView;
        this.targetText = targetText;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static DebugActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater lets the root take layout params that suit parent, while
     * attaching is done separately. When attachToParent is true, parent must be non-null, or
     * addView throws a NullPointerException.
     */
    public static DebugActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DebugActivityBinding bind(View rootView) {
        int id;

        missingId: {
            id = R.id.et_content;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.target;
            TextView targetText = ViewBindings.findChildViewById(rootView, id);
            if (targetText == null) {
                break missingId;
            }

            // The title bar is found as a plain View and handed to TitleBarBinding.bind, so the
            // stored field holds that nested binding rather than the view itself.
            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            return new DebugActivityBinding((LinearLayout) rootView, contentEdit, recyclerView, targetText, binding_titleBar);
        }
        // Reached only through a break, with id still holding the last ID tried. For example, if
        // the recyclerview child is missing, the edit field lookup passes and the message names
        // recyclerview.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
