/*
 * Holds the five child views of the dialog_topic_list layout plus its ConstraintLayout root.
 * inflate builds and optionally attaches the layout, and bind resolves each child by id in order
 * and throws on the first missing one, so every field of a returned binding is non-null.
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
import cn.lannenia.peanut.view.EmptyView;

public final class TopicListDialogBinding {
    public final TextView addTopicTitleTv;
    public final EmptyView emptyView;
    public final RecyclerView rvList;
    public final ConstraintLayout rootView;
    public final TextView topicCancelTv;
    public final View topicTopView;

    public TopicListDialogBinding(ConstraintLayout rootView, TextView addTopicTitleTv, EmptyView emptyView, RecyclerView rvList, TextView topicCancelTv, View topicTopView) {
        this.rootView = rootView;
        this.addTopicTitleTv = addTopicTitleTv;
        this.emptyView = emptyView;
        this.rvList = rvList;
        this.topicCancelTv = topicCancelTv;
        this.topicTopView = topicTopView;
    }

    public static TopicListDialogBinding bind(View view) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id = R.id.add_topic_title_tv;
        TextView addTopicTitleTv = (TextView) ViewBindings.findChildViewById(view, R.id.add_topic_title_tv);
        if (addTopicTitleTv != null) {
            id = R.id.empty_view;
            EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(view, R.id.empty_view);
            if (emptyView != null) {
                id = R.id.rv_list;
                RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list);
                if (rvList != null) {
                    id = R.id.topic_cancel_tv;
                    TextView topicCancelTv = (TextView) ViewBindings.findChildViewById(view, R.id.topic_cancel_tv);
                    if (topicCancelTv != null) {
                        id = R.id.topic_top_view;
                        // topicTopView is typed as View, so no cast applies and only absence can
                        // make this lookup fail.
                        View topicTopView = ViewBindings.findChildViewById(view, R.id.topic_top_view);
                        if (topicTopView != null) {
                            // The root is cast, not looked up, so bind fails with
                            // ClassCastException when given a view that is not a ConstraintLayout.
                            return new TopicListDialogBinding((ConstraintLayout) view, addTopicTitleTv, emptyView, rvList, topicCancelTv, topicTopView);
                        }
                    }
                }
            }
        }
        // id names the first absent view. Example: if rv_list is missing, the message reports
        // rv_list even when topic_cancel_tv and topic_top_view are also absent, since their
        // lookups never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TopicListDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly, so bind always gets the layout root; with attachToParent
     * true, viewGroup must not be null, or addView throws NullPointerException.
     */
    public static TopicListDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_topic_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
